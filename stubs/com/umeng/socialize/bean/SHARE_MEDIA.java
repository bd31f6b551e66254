// Stand-in for the Umeng social SDK: the platforms of sign-in and sharing.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
