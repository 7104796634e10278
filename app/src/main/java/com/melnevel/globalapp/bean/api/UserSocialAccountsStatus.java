/*
 * Four public boolean flags, one per social account. The constructor sets them together, and they
 * stay writable directly.
 */
package com.melnevel.globalapp.bean.api;

/**
 * 用户是否已绑定各社交账号
 */
public class UserSocialAccountsStatus {
    public boolean qq;
    public boolean wechat;
    public boolean weibo;
    public boolean strava;

    public UserSocialAccountsStatus(boolean qq, boolean wechat, boolean weibo, boolean strava) {
        this.qq = qq;
        this.wechat = wechat;
        this.weibo = weibo;
        this.strava = strava;
    }
}
