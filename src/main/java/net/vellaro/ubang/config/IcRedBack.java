package net.vellaro.ubang.config;

/**
 * Single-method callback that passes one double to SendRedEvaluate.
 */
public interface IcRedBack {

    void SendRedEvaluate(double Evaluate);

}
