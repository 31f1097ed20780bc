/*
 * Servlet filter that checks the user name on requests whose URI contains a configured fragment,
 * against HttpLoginParamsReceive.singMap. init reads its settings once from
 * EncryptionGatewayManager and starts the HttpLoginParamsReceive server. doFilter takes the name
 * from a header or, when usernamePosition is "2", from a request parameter and then from a JSON
 * body, with optional Base64 decoding through getIsBase64. A user whose map entry is "0" gets a
 * session attribute and cookie value "0"; any other non-empty user gets cookie value "2" and the
 * chain is not continued. Requests with no user name pass through unchanged.
 */
package com.calrovo.masking.appuser;

import com.alibaba.fastjson.JSONObject;
import com.calrovo.engine.gateway.EncryptionGatewayManager;

import java.io.IOException;
import java.util.Base64;
import java.util.logging.Logger;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ServletAppUserFilter implements Filter
{
    protected static Logger logger=Logger.getLogger(ServletAppUserFilter.class.getName());
    /**
     * These settings stay null until init runs; doFilter passes appUri to String.contains, so init
     * must run first.
     */
    public String appUri =null;
    /**
     * "1" reads the name from a header, "2" from a parameter or the JSON body; any other value
     * reads no name, so every request passes.
     */
    public String usernamePosition =null;
    /**
     * Only "1" turns on Base64 decoding in getIsBase64; any other value leaves names as received.
     */
    public String isBase64 =null;


    /**
     * Header name, parameter name and JSON key under which the user name is looked up.
     */
    public String userNameParam =null;
    /**
     * Instance handed to HttpLoginParamsReceive.startServer during init.
     */
    private HttpLoginParamsReceive httpLoginParamsReceive = new HttpLoginParamsReceive();
    @Override
    public void init(FilterConfig config) throws ServletException
    {
        appUri = EncryptionGatewayManager.getParameterValue("appUri");
        usernamePosition =EncryptionGatewayManager.getParameterValue("usernamePosition");
        isBase64=EncryptionGatewayManager.getParameterValue("isBase64");
        userNameParam=EncryptionGatewayManager.getParameterValue("userNameParam");

        try
        {
            // An IOException from starting the server is printed and init carries on, so filtering
            // still runs.
            HttpLoginParamsReceive.startServer(httpLoginParamsReceive);
            logger.info("@@插件----filter初始化startServer");
            logger.info("@@插件----filter初始化startServer");
            logger.info("@@插件----filter初始化startServer");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        logger.info("@@插件----filter初始化appUri："+appUri);
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
    {
        HttpServletRequest httpRequest = (HttpServletRequest) request;

        CachedBodyHttpServletRequest repeatableRequest = null;
        String userName = null; // 本次请求的用户，每个请求线程各自一份
        String uri = httpRequest.getRequestURI();//获取路径
        logger.info("@@插件----doFilter---appUri："+uri);
        // Substring match, so an appUri of "/app" also matches "/app2/x" and "/x/app".
        if (uri.contains(appUri))// 判断请求路径是否是该应用的路径
        {
            System.out.println("@@插件---------->app_uri："+uri);
            logger.info("@@插件----doFilter1---appUri："+appUri);
            if ("1".equals(usernamePosition)) //  判断userName是从header里取还是parameter正文中
            {
                // With no such header, null reaches getIsBase64; with decoding on, the decode
                // throws, the catch returns null, and no name is found.
                userName =getIsBase64(httpRequest.getHeader(userNameParam)); // 从header里取值

            }
            else if ("2".equals(usernamePosition))// 从parameter取值
            {
                userName =getIsBase64(httpRequest.getParameter(userNameParam));
                logger.info("@@插件----doFilter2---appUri："+userName);
                // The body is read only when the parameter gives nothing, and the wrapper made
                // here replaces the original request when the chain is called at the end.
                if(null == userName || "".equals(userName))
                {
                    repeatableRequest = new CachedBodyHttpServletRequest(httpRequest);
                    String postData = repeatableRequest.getBody();
                    logger.info("@@插件----doFilter3---appUri："+postData);
                    if (postData != null && !"".equals(postData))
                    {
                        try
                        {
                            // A body that fastjson cannot parse as an object throws a
                            // RuntimeException, caught below, leaving userName null; a name found
                            // in the JSON is not Base64-decoded.
                            JSONObject jsonObject = JSONObject.parseObject(postData);
                            userName = jsonObject.getString(userNameParam); // 从请求体JSON里取值
                        }
                        catch (RuntimeException e)
                        {
                            logger.info("@@插件----doFilter3---body not a JSON object");
                        }


                        logger.info("@@插件----doFilter4---appUri："+userName);

                    }
                }

            }



            // A null or empty name skips the check entirely and the request continues down the
            // chain.
            if(userName!= null &&!"".equals(userName)){


                // Only a stored value equal to "0" passes; a user missing from the map or holding
                // any other value is blocked.
                if (HttpLoginParamsReceive.singMap.get(userName) == null|| !"0".equals(HttpLoginParamsReceive.singMap.get(userName)))
                {
                    // A blocked request gets a 60-second cookie with value "2" on path "/", then
                    // returns without calling the chain, so nothing further is written here.
                    Cookie cookie = new Cookie("focusWays_intercept","2");
                    cookie.setPath("/");
                    cookie.setMaxAge(60);
                    ((HttpServletResponse)response).addCookie(cookie);

                    logger.info("@@插件----doFilter4---userName---不存在或者验签不通过"+userName);
                    return;

                }else{

                    logger.info("@@插件----doFilter4---userName---验签通过可以走登录流程"+userName);

                    // getSession creates a session if none exists, so the user name is available
                    // to later requests in the same session.
                    HttpSession session = httpRequest.getSession();//创建session
                    session.setAttribute("focusWays_username", userName);

                    System.out.println("@@插件---------->userName："+userName);
                    // Same cookie as in the blocked case but with value "0", marking a passed
                    // check for 60 seconds.
                    Cookie cookie = new Cookie("focusWays_intercept","0");
                    cookie.setPath("/");
                    cookie.setMaxAge(60);
                    ((HttpServletResponse)response).addCookie(cookie);
                }

            }

            // The wrapper is forwarded when one was made, because the original request's body
            // stream has already been read.
            if(repeatableRequest != null){
                chain.doFilter(repeatableRequest, response);
            }else{
                chain.doFilter(request, response);
            }

        }
        else
        {
            // Paths outside appUri pass through with no checks.
            chain.doFilter(request, response);
        }
    }


    /**
     * Decodes with the platform default charset when isBase64 is "1", e.g. "YWJj" becomes "abc";
     * null or input that is not valid Base64 throws inside the try and comes back unchanged.
     */
    public String getIsBase64(String userName){
        try{
            if("1".equals(isBase64)){
                userName =new String(Base64.getDecoder().decode(userName));
            }
            return userName;
        }catch (Exception ex){
            return  userName;
        }


    }
    @Override
    public void destroy(){}
}
