// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the WeChat handler, for friends or,
// after setToCircle(true), for Moments.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context, appId, appSecret);
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}
