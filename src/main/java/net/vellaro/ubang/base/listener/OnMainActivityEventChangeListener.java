/*
 * Callback taking a key code and KeyEvent, returning boolean like Activity.onKeyUp.
 */
package net.vellaro.ubang.base.listener;

import android.view.KeyEvent;

/**
 * MainActivity 按键事件监听
 */
public interface OnMainActivityEventChangeListener {
    boolean onKeyUp(int keyCode, KeyEvent event);
}
