// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the content shared to QQ.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QQShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
