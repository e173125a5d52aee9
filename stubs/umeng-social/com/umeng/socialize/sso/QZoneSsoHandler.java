// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the QZone handler.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {

    private String targetUrl;

    public QZoneSsoHandler(Context context, String appId, String appKey) {
        super(context, appId, appKey);
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QZONE;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
