/*
 * Turns a command's return value into a JSON or JSONP text body and turns thrown errors into JSON
 * error objects, but only when the response's inner content type is json; for other types both
 * entry points return null. Once config is applied, registerHandler puts this handler at the front
 * of the text response handler manager. buildContentString sets a default Content-Type, has
 * handleResponse build the body, and then lets the plain handler append debug info to it.
 */
package com.cyvolio.httptool;

import com.cyvolio.httptool.util.JsonObjectUtil;
import com.cyvolio.httptool.util.RtnError;
import com.cyvolio.json.JSONUtil;
import com.cyvolio.netty.httpserver.component.XLContextAttachment;
import com.cyvolio.netty.httpserver.component.XLHttpRequest;
import com.cyvolio.netty.httpserver.component.XLHttpResponse;
import com.cyvolio.netty.httpserver.exception.AbstractHttpServerError;
import com.cyvolio.netty.httpserver.exception.IllegalParameterError;
import com.cyvolio.netty.httpserver.handler.PlainHandler;
import com.cyvolio.netty.httpserver.handler.TextResponseHandler;
import com.cyvolio.spring.AfterConfig;
import com.cyvolio.spring.Config;
import com.cyvolio.util.StringHelper;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class JsonHandler extends TextResponseHandler {

    @SuppressWarnings("unused")
    @Config
    private String defaultCallbackName = "callback";

    @Autowired
    private PlainHandler plainHandler;

    @AfterConfig
    public void registerHandler() {
        // addFirst places this handler ahead of the handlers already registered with the manager.
        textResponseHandlerManager.addFirst(this);
    }

    @Override
    public String buildContentString(XLContextAttachment attach, Object cmdReturnObj) {
        XLHttpResponse response = attach.getResponse();
        XLHttpResponse.ContentType type = response.getInnerContentType();
        if (!type.equals(XLHttpResponse.ContentType.json)) {
            return null;
        }
        // setHeaderIfEmpty keeps any Content-Type the command already set; the default joins
        // text/plain with the response charset, so charset UTF-8 gives "text/plain;
        // charset=UTF-8".
        response.setHeaderIfEmpty("Content-Type", new StringBuilder("text/plain; charset=").append(response.getContentCharset()).toString());
        StringBuilder content = handleResponse(attach, cmdReturnObj);
        plainHandler.appendDebugInfo(attach, content);
        return content.toString();
    }

    public StringBuilder handleResponse(XLContextAttachment attach, Object cmdReturnObj) {
        XLHttpRequest request = attach.getRequest();
        // The body is bare JSON only when onlyjson=true; otherwise it is wrapped as JSONP, so
        // callback=cb and a JSON value X give "cb(X)".
        boolean onlyJson = request.getParameterBoolean("onlyjson", false);
        String callback = "";
        if (!onlyJson) {// need callback
            callback = request.getParameter("callback");
            if (callback == null) {
                callback = defaultCallbackName;// 未指定则采用默认值
            } else if (callback.contains("<")) {
                callback = "OOPS Character Illegal : <\n";// 好像遭遇到攻击了
            } else if (!isCallbackName(callback)) {
                callback = "OOPS Character Illegal\n";
            }
        }

        Object rtnObj = null;
        if (cmdReturnObj == null) {// 当 cmdReturnObj 为空时,返回默认的错误信息
            // A null command result becomes rtn 500 with responseReturnNullInfo as msg, so the
            // client always gets a JSON object.
            rtnObj = JsonObjectUtil.getRtnAndDataJsonObject(500, JsonObjectUtil.buildMap("msg", responseReturnNullInfo));
        } else {
            rtnObj = cmdReturnObj;
        }

        // Strings are written as they are, without JSON encoding, so a command can return JSON
        // text it built itself.
        Object obj = (rtnObj instanceof String) ? rtnObj : JSONUtil.fromObject(rtnObj);
        if (onlyJson) {// json data
            return new StringBuilder().append(obj);
        } else {// JSONP
            return new StringBuilder(callback).append('(').append(obj).append(')');
        }
    }

    /**
     * Returns true only if every character is in the allowed set; an empty name has no characters
     * to reject and returns true.
     */
    private static boolean isCallbackName(String name) {
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean ok = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '$' || c == '.' || c == '[' || c == ']';
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object handleThrowable(XLContextAttachment attach, Throwable ex) throws Exception {
        XLHttpResponse response = attach.getResponse();
        XLHttpRequest request = attach.getRequest();

        XLHttpResponse.ContentType type = response.getInnerContentType();
        if (!type.equals(XLHttpResponse.ContentType.json)) {
            return null;
        }

        // RtnError supplies its own JSON. IllegalParameterError maps to rtn 9. Other server errors
        // copy their HTTP status onto the response and map to rtn 500. Any other throwable is
        // logged and reported as rtn 500 with a short throwable text.
        if (ex instanceof RtnError) {
            return ((RtnError) ex).getJson();
        } else if (ex instanceof IllegalParameterError) {
            return JsonObjectUtil.getRtnAndDataJsonObject(9, JsonObjectUtil.buildMap("msg", ex.getMessage()));
        } else if (ex instanceof AbstractHttpServerError) {
            HttpResponseStatus status = ((AbstractHttpServerError) ex).getStatus();
            response.setStatus(status);
            return JsonObjectUtil.getRtnAndDataJsonObject(500, JsonObjectUtil.buildMap("msg", ex.getMessage()));
        } else {
            logThrowable(attach, request, response, ex);
            return JsonObjectUtil.getRtnAndDataJsonObject(500, JsonObjectUtil.buildMap("msg", StringHelper.printThrowableSimple(ex)));
        }
    }
}
