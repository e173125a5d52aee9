package net.vellaro.ubang.config;

public interface UpLoadNearIcBack {
    void delOrder(int position);
    void upLoadData();

}
