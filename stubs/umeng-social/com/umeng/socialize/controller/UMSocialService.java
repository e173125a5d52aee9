// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the share service. There is no
// share server and no platform client app, so nothing is posted anywhere. directShare reports
// onStart and then onComplete on the main thread with code 200 (success) when a handler for that
// platform was added with addToSocialSDK() and there is something to share (that platform's own
// content, or the general text or media); otherwise with 40000 (failure). openShare would show
// the platform panel: there is none, so it does nothing.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static final int CODE_SUCCESS = 200;
    private static final int CODE_FAILURE = 40000;

    private final SocializeEntity entity;
    private final Map<SHARE_MEDIA, BaseShareContent> platformContent =
            new HashMap<SHARE_MEDIA, BaseShareContent>();
    private String shareContent;
    private UMediaObject shareMedia;
    private String appWebSite;

    UMSocialService(String descriptor) {
        this.entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareMedia(UMediaObject media) {
        if (media instanceof BaseShareContent) {
            BaseShareContent content = (BaseShareContent) media;
            platformContent.put(content.getTargetPlatform(), content);
        } else {
            shareMedia = media;
        }
    }

    public void setAppWebSite(String appWebSite) {
        this.appWebSite = appWebSite;
    }

    public void openShare(Activity activity, boolean forceLogin) {
    }

    public void directShare(Context context, final SHARE_MEDIA platform, final SnsPostListener listener) {
        final int code = getConfig().hasHandler(platform) && hasContent(platform)
                ? CODE_SUCCESS : CODE_FAILURE;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, code, entity);
            }
        });
    }

    private boolean hasContent(SHARE_MEDIA platform) {
        BaseShareContent content = platformContent.get(platform);
        if (content != null && (content.getShareContent() != null || content.getShareMedia() != null)) {
            return true;
        }
        return shareContent != null || shareMedia != null;
    }
}
