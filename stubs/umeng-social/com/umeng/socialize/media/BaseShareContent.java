// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the content one platform shares.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent implements UMediaObject {

    private String shareContent;
    private String title;
    private String targetUrl;
    private UMediaObject shareMedia;

    public abstract SHARE_MEDIA getTargetPlatform();

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMediaObject shareMedia) {
        this.shareMedia = shareMedia;
    }

    public void setShareImage(UMImage image) {
        this.shareMedia = image;
    }

    public UMediaObject getShareMedia() {
        return shareMedia;
    }
}
