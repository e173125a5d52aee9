// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the share listener.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

    public interface SnsPostListener {

        void onStart();

        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }
}
