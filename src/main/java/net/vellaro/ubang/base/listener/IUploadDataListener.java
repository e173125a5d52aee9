/*
 * Callback contract with one no-argument, void uploadData method.
 */
package net.vellaro.ubang.base.listener;

public interface IUploadDataListener {
    void uploadData();
}
