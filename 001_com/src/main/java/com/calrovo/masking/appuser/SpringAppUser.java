/*
 * AppUser variant that gets both the login user and the request URL from ConnectionUtil's static
 * methods.
 */
package com.calrovo.masking.appuser;

import com.calrovo.masking.tools.ConnectionUtil;

/**
 * Spring 类型应用
 */
class SpringAppUser extends AppUser
{
    @Override
    public String getLoginUser()
    {
        return ConnectionUtil.getLoginUser();
    }

    @Override
    public String getRequestUrl()
    {
        return ConnectionUtil.getRequestUrl();
    }
}
