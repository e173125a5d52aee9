/*
 * Generic reply holder: status and info decide success, and data carries the payload typed by T.
 * errorCode is private with no setter, so nothing in this class ever assigns it.
 */
package net.vellaro.ubang.bean.response;

/**
 * Envelope of every backend answer: {"status":int, "info":string, "data":...}. IdoRequest fills
 * status and info itself and data only when status is 1; upload answers are read with Gson
 * straight into this class, where data then stays whatever JSON value came (a String for the
 * file names).
 */
public class BaseResultBean<T> {
    public int status;
    public String info;
    public T data;
    private String errorCode;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
