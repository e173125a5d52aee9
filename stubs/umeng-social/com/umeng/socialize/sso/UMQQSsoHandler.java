// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the QQ handler.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

    private String title;
    private String targetUrl;

    public UMQQSsoHandler(Context context, String appId, String appKey) {
        super(context, appId, appKey);
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QQ;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
