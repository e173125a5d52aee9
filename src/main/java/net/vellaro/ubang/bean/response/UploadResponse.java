/*
 * Public-field holder for an upload reply: status flags and codes, message text, an UploadImage
 * and an image string.
 */
package net.vellaro.ubang.bean.response;

import net.vellaro.ubang.bean.UploadImage;

public class UploadResponse {
    public boolean success;
    public int status;
    public int errorCode;
    public String msg;
    public String info;
    public UploadImage data;
    public String img;
}
