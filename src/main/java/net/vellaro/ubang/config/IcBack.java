package net.vellaro.ubang.config;

/**
 * Single-method callback that receives an int position through SelectNearUser.
 */
public interface IcBack {
    void SelectNearUser(int position);
}
