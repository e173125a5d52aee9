/*
 * Callback contract with a single no-argument, void onTabChecked method.
 */
package net.vellaro.ubang.base.listener;

/**
 * MainActivity Tab切换监听
 */
public interface OnMainTabChangeListener {
    void onTabChecked();
}
