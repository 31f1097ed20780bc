/*
 * Fallback AppUser that returns the empty string for both the login user and the request URL.
 */
package com.calrovo.masking.appuser;

/**
 * 获取当前登录用户信息，兼容途中非该格式的应用
 */
public class DefUser extends AppUser
{
    public DefUser()
    {

    }

    @Override
    public String getLoginUser()
    {
        return "";
    }

    @Override
    public String getRequestUrl()
    {
        return "";
    }
}
