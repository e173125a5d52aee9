/*
 * Single-method callback that passes the implementer a string code and a PayResult object.
 */
package net.vellaro.ubang.utils.alipay;

public interface PayResultCallback {
	void onPayResult(String code, PayResult result);
}
