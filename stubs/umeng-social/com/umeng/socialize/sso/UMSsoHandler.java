// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): a platform handler. addToSocialSDK()
// registers it in the shared config, which is what makes directShare succeed for its platform.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    protected final Context context;
    protected final String appId;
    protected final String appKey;

    protected UMSsoHandler(Context context, String appId, String appKey) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
    }

    public abstract SHARE_MEDIA getPlatform();

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().addHandler(this);
    }

    /**
     * Empty here, while the SDK's version completes a platform sign-in from the activity result.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
