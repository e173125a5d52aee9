// Stand-in for the Umeng social SDK 4.x/5.x (com.umeng.socialize): the share platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, TENCENT
}
