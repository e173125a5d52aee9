package net.vellaro.ubang.config;

import net.vellaro.ubang.bean.Order;

/**
 * Single-method callback that hands an Order to ReceiverOrder.
 */
public interface IcOrderBack {
    void ReceiverOrder(Order order);
}
