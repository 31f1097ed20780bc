/*
 * Exposes HTTP commands that take a user id or session id from the request and pass it to the
 * login, user info or VIP proxy, returning the proxy's result as the command output. Every command
 * first goes through initOneParam, which marks the response as json, runs IP authentication for
 * this command, and reads the value from a query parameter or, failing that, a cookie. Each
 * instance gets its three proxies once from the shared ProxyFactory.
 */
package com.cyvolio.httptool;

import com.cyvolio.netty.httpserver.cmd.BaseCmd;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.netty.httpserver.util.IPAuthenticator;
import com.cyvolio.proxy.ProxyFactory;
import com.cyvolio.proxy.http.VipProxy;
import com.cyvolio.proxy.socket.LoginProxy;
import com.cyvolio.proxy.socket.UserInfoProxy;

import org.springframework.stereotype.Service;

@Service
public class ServerProxyCmd extends BaseCmd {

    private LoginProxy loginProxy = ProxyFactory.getInstance().getLoginProxy();
    private UserInfoProxy userInfoProxy = ProxyFactory.getInstance().getUserInfoProxy();
    private VipProxy vipProxy = ProxyFactory.getInstance().getVipProxy();

    private String getUserId(XLHttpRequest request, XLHttpResponse response) throws Exception {
        return initOneParam(request, response, "userid");
    }

    private byte getUserType(XLHttpRequest request, XLHttpResponse response) throws Exception {
        // The "type" parameter defaults to 2 and is cast to byte, so values outside -128..127
        // wrap; for example, 300 becomes 44.
        return (byte) request.getParameterInteger("type", 2);
    }

    /**
     * 获取用户的基本信息
     */
    public Object getuserinfo_base(XLHttpRequest request, XLHttpResponse response) throws Exception {
        // Java evaluates arguments left to right, so getUserId's IP check runs before the type
        // parameter is read.
        return userInfoProxy.getuserinfo_base(getUserId(request, response), getUserType(request, response));
    }

    /**
     * 获取用户的积分信息
     */
    public Object getuserinfo_score(XLHttpRequest request, XLHttpResponse response) throws Exception {
        return userInfoProxy.getuserinfo_score(getUserId(request, response), getUserType(request, response));
    }

    /**
     * 获取用户的安全信息
     */
    public Object getuserinfo_sec(XLHttpRequest request, XLHttpResponse response) throws Exception {
        return userInfoProxy.getuserinfo_sec(getUserId(request, response), getUserType(request, response));
    }

    /**
     * 查看用户的vip相关会员状态
     */
    public Object getUserVas(XLHttpRequest request, XLHttpResponse response) throws Exception {
        return vipProxy.getUserVas(getUserId(request, response), getUserType(request, response));
    }

    /**
     * 根据Sessionid得到登录用户的相关信息
     */
    public Object getusrinfor(XLHttpRequest request, XLHttpResponse response) throws Exception {
        return loginProxy.getusrinfor(initOneParam(request, response, "sessionid"));
    }

    /**
     * 验证该session是否还有效
     */
    public Object validateSessionId(XLHttpRequest request, XLHttpResponse response) throws Exception {
        return loginProxy.validateSessionId(initOneParam(request, response, "sessionid"));
    }

    /**
     * 查询VIP状态
     */
    public Object getVipState(XLHttpRequest request, XLHttpResponse response) throws Exception {
        // Long.valueOf throws NumberFormatException when the userid value is null or is not a
        // decimal number.
        return vipProxy.getVipState(Long.valueOf(getUserId(request, response)));
    }

    // 先取请求参数,没有则取cookie
    private String initOneParam(XLHttpRequest request, XLHttpResponse response, String key) throws Exception {
        // The content type is set before authentication so that an auth or lookup failure is
        // rendered as JSON by JsonHandler.handleThrowable, which ignores non-json responses.
        response.setInnerContentType(XLHttpResponse.ContentType.json);
        IPAuthenticator.auth(this, request);
        String r = request.getParameter(key);
        if (r == null) {
            // Only a missing parameter falls back to the cookie; a parameter given as an empty
            // string is returned as it is.
            r = request.getCookieValueCompelled(key);
        }
        return r;
    }

    /**
     * 根据用户名或昵称得到userid
     */
    public Object name2id(XLHttpRequest request, XLHttpResponse response) throws Exception {
        // The name to resolve is read from the userid parameter or cookie, the same way the other
        // commands read it.
        return userInfoProxy.name2id(getUserId(request, response), getUserType(request, response));
    }

    public Object used2be(XLHttpRequest request, XLHttpResponse response) throws Exception {
        return vipProxy.used2be(Long.valueOf(getUserId(request, response)));
    }



}
