/*
 * Holds one public string field, origin, with no logic of its own.
 */
package net.vellaro.ubang.bean;

public class UploadImage {

    /**
     * 图片地址
     */
    public String origin;
}
