package com.calrovo.masking.appuser;

/**
 * 当前应用登录用户信息
 */
public abstract class AppUser
{
    /**
     * 当前登录用户
     */
    public abstract String getLoginUser();

    /**
     * 当前请求地址
     */
    public abstract String getRequestUrl();
}
