/*
 * Callback contract with one no-argument, void onCancelDispatchTouchEvent method.
 */
package net.vellaro.ubang.base.listener;

/**
 * 取消点上去的事件监听
 */
public interface OnChildFragmentEventListener {
    void onCancelDispatchTouchEvent();
}
