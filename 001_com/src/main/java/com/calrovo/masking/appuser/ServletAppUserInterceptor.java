/*
 * Spring MVC interceptor that reuses ServletAppUserFilter's user check inside preHandle. For each
 * request it builds a fresh filter, calls init, and runs doFilter with a FilterChain stub that
 * only records whether it was invoked. The handler runs only if the filter called the chain. That
 * happens for allowed users, for requests with no user name, and for paths outside appUri.
 */
package com.calrovo.masking.appuser;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * http spring mvc
 */
public class ServletAppUserInterceptor implements HandlerInterceptor
{
    //在业务处理器处理请求之前被调用。如果返回false，从当前的拦截器往回执行所有拦截器的afterCompletion(),再退出拦截器链。如果返回true，执行下一个拦截器
    @Override
    public boolean preHandle(HttpServletRequest request,HttpServletResponse response, Object handler) throws ServletException, IOException
    {
        System.out.println("----- EncInterceptor.preHandle -----");
        // A new filter per request means init re-reads the settings and calls
        // HttpLoginParamsReceive.startServer on every request.
        ServletAppUserFilter servletAppUserFilter = new ServletAppUserFilter();
        boolean[] passed = {false}; // 过滤器放行（调用了chain）即通过
        // The stub ignores the request it is given, so a body-caching wrapper built by the filter
        // never reaches the handler.
        FilterChain chain =new FilterChain(){
            @Override
            public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse) { passed[0] = true; }
        } ;
        // init does not read its FilterConfig argument, so null is accepted.
        servletAppUserFilter.init((FilterConfig) null);
        servletAppUserFilter.doFilter(request, response, chain);
        // false makes Spring skip the handler, leaving only the cookie set by the filter as the
        // response to a blocked user.
        return passed[0];
    }

    @Override
    public void afterCompletion(HttpServletRequest request,HttpServletResponse response, Object handler, Exception ex)throws Exception {}

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {}
}
