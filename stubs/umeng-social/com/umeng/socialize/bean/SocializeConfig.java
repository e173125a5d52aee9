// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the one shared configuration. It keeps
// the platform handlers added with addToSocialSDK(). There are no SDK toasts and no share panel,
// and no handler ever starts a sign-in screen, so no activity result belongs to a handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class SocializeConfig {

    private static final SocializeConfig instance = new SocializeConfig();

    private final Map<SHARE_MEDIA, UMSsoHandler> handlers = new HashMap<SHARE_MEDIA, UMSsoHandler>();

    public static SocializeConfig getSocializeConfig() {
        return instance;
    }

    public synchronized void addHandler(UMSsoHandler handler) {
        handlers.put(handler.getPlatform(), handler);
    }

    public synchronized boolean hasHandler(SHARE_MEDIA platform) {
        return handlers.containsKey(platform);
    }

    public void closeToast() {
    }

    public void setPlatforms(SHARE_MEDIA... platforms) {
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
    }

    /**
     * Always null in this stub, unlike the SDK, which returns the handler matching the request
     * code.
     */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
