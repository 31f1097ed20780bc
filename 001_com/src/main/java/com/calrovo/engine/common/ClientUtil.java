/*
 * Sends JSON bodies by HTTP POST and logs the request, the response and the elapsed time. doClient
 * hands a URL and body to an InnerThread, which runs the plain doPost on its own thread, so the
 * caller gets a fixed message back at once and the response shows up only in the log. The callback
 * doPost parses the response as JSON and, going by its code field, passes the data field to a
 * GatewaySocketCallback through isSucc, calls clean, or calls isFail on any exception. Each
 * request builds its own HttpClient and closes it when done, so no client is shared between calls.
 */
package com.calrovo.engine.common;

import com.alibaba.fastjson.JSONObject;
import com.calrovo.engine.gateway.EncryptionGatewayManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class ClientUtil {

    private static final Log log = LogFactory.getLog(ClientUtil.class);

    /**
     * Gates all request, response and error logging in both doPost versions; the stack traces and
     * the callbacks run whatever its value.
     */
    private static final boolean HTTP_LOG_DEBUG = true;

    public static ExecutorService executorService = Executors.newFixedThreadPool(10);



    /**
     * Fire-and-forget: starts a new thread for each call and returns a fixed message naming url,
     * usually before the request is even sent, so the return value carries no response data.
     */
    public static String doClient( String url, String json) {

        String result = "调用" + url + "接口结束！";
        // The fields are set before start(), and start happens-before run, so the new thread is
        // guaranteed to see them.
        InnerThread innerThread = new InnerThread();
        innerThread.url = url;
        innerThread.json = json;
        innerThread.start();
        return result;
    }

    /**
     * Returns a fresh default client on every call; the caller owns it and must close it, as both
     * doPost versions do in their finally blocks.
     */
    public static CloseableHttpClient buildHttpClient() {
        // gatewayurl包含https时使用SSL，证书由平台默认信任库校验
        return HttpClients.createDefault();
    }



    /**
     * Returns the response body decoded as UTF-8, or null when there is no entity or any exception
     * occurs; errors are only logged and never rethrown, so null is the only failure signal. The
     * status code does not change the result, so a 500 response with a body returns that body.
     */
    public static String doPost( String url, String json) {
        //创建本次执行环境变量httpClient
        CloseableHttpClient httpClient = buildHttpClient();
        //使用环境变量httpClient创建一个请求
        HttpPost httpPost = new HttpPost(url);

        String result = null;
        // Taken before the entity is built, so the logged elapsed time covers sending the request
        // and reading the body.
        long startTime = System.currentTimeMillis();

        // 记录请求信息
        if (HTTP_LOG_DEBUG) {
            log.info("==================== HTTP请求开始 ====================");
            log.info("请求URL: " + url);
            log.info("请求方法: POST");
            log.info("请求头: content-type=application/json;charset=UTF-8");
            // A null json is shown as {} only in the log; the body that is sent is not replaced.
            log.info("请求参数: " + (json != null ? json : "{}"));
            log.info("请求时间: " + new java.util.Date());
        }
        try {
            //设置参数到请求对象中
            httpPost.setHeader("content-type", "application/json;charset=UTF-8");
            //将请求载体放到请求对象中
            StringEntity se = new StringEntity(json,"utf-8");
            httpPost.setEntity(se);
            //执行请求
            HttpResponse response = httpClient.execute(httpPost);
            //得到返回值
            HttpEntity entity = response.getEntity();
            // A response with no entity leaves result null, and the log prints "null".
            if (entity != null) {
                // Reads the whole stream here, before close() in finally releases the connection.
                result = EntityUtils.toString(entity,"UTF-8");
            }

            // 记录响应信息
            if (HTTP_LOG_DEBUG) {
                long endTime = System.currentTimeMillis();
                log.info("==================== HTTP响应结束 ====================");
                log.info("响应状态码: " + response.getStatusLine().getStatusCode());
                log.info("响应状态: " + response.getStatusLine().getReasonPhrase());
                log.info("响应参数: " + (result != null ? result : "null"));
                log.info("响应时间: " + new java.util.Date());
                log.info("请求耗时: " + (endTime - startTime) + " ms");
                log.info("========================================================");
            }
        } catch (ClientProtocolException e) {
            if (HTTP_LOG_DEBUG) {
                long endTime = System.currentTimeMillis();
                log.error("==================== HTTP请求异常 ====================");
                log.error("异常类型: ClientProtocolException");
                log.error("异常信息: " + e.getMessage());
                log.error("请求耗时: " + (endTime - startTime) + " ms");
                log.error("========================================================");
            }
        } catch (UnsupportedEncodingException e1) {
            if (HTTP_LOG_DEBUG) {
                long endTime = System.currentTimeMillis();
                log.error("==================== HTTP请求异常 ====================");
                log.error("异常类型: UnsupportedEncodingException");
                log.error("异常信息: " + e1.getMessage());
                log.error("请求耗时: " + (endTime - startTime) + " ms");
                log.error("========================================================");
            }
        } catch (Exception e) {
            if (HTTP_LOG_DEBUG) {
                long endTime = System.currentTimeMillis();
                log.error("==================== HTTP请求异常 ====================");
                log.error("异常类型: " + e.getClass().getSimpleName());
                log.error("异常信息: " + e.getMessage());
                log.error("请求耗时: " + (endTime - startTime) + " ms");
                log.error("========================================================");
            }
            // Only this generic branch prints a stack trace; the two specific branches write only
            // to the log, and only when HTTP_LOG_DEBUG is on.
            e.printStackTrace();
        }finally {
            //释放连接
            try {
                // Runs on every path, including after exceptions; a failure to close is printed
                // and does not change the returned result.
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;

    }

    /**
     * Unlike the plain version, this returns a status rather than the body. Example:
     * {"code":"OK","data":"refresh"} calls isSucc("refresh") and returns "refresh";
     * {"code":"OK","data":"x"} returns "norefresh"; {"code":"OOW_01"} calls clean() and returns
     * "".
     */
    public static String  doPost(String url,String json, GatewaySocketCallback gatewaySocket){

        //创建本次执行环境变量httpClient
        CloseableHttpClient httpClient = buildHttpClient();
        //使用环境变量httpClient创建一个请求
        HttpPost httpPost = new HttpPost(url);

        String result = null;
        // Stays empty unless the success branch runs, so the clean and exception paths both return
        // "".
        String resultStatus = "";
        long startTime = System.currentTimeMillis();

        // 记录请求信息（回调版本）
        if (HTTP_LOG_DEBUG) {
            log.info("==================== HTTP请求开始(回调版本) ====================");
            log.info("请求URL: " + url);
            log.info("请求方法: POST");
            log.info("请求头: content-type=application/json;charset=UTF-8");
            log.info("请求参数: " + (json != null ? json : "{}"));
            log.info("请求时间: " + new java.util.Date());
            log.info("回调对象: " + (gatewaySocket != null ? gatewaySocket.getClass().getSimpleName() : "null"));
        }

        try {
            //设置参数到请求对象中
            httpPost.setHeader("content-type", "application/json;charset=UTF-8");
            //将请求载体放到请求对象中
            StringEntity se = new StringEntity(json,"utf-8");
            httpPost.setEntity(se);
            //执行请求
            HttpResponse response = httpClient.execute(httpPost);
            //得到返回值
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                //将返回值转换为字符串形式
                result = EntityUtils.toString(entity,"UTF-8");
            }

            // 记录响应信息（回调版本）
            if (HTTP_LOG_DEBUG) {
                long endTime = System.currentTimeMillis();
                log.info("==================== HTTP响应结束(回调版本) ====================");
                log.info("响应状态码: " + response.getStatusLine().getStatusCode());
                log.info("响应状态: " + response.getStatusLine().getReasonPhrase());
                log.info("响应参数: " + (result != null ? result : "null"));
                log.info("响应时间: " + new java.util.Date());
                log.info("请求耗时: " + (endTime - startTime) + " ms");
            }

            //将返回值结果转换为JSONObject对象
            JSONObject jsonObject = JSONObject.parseObject(result);
            // The cast throws ClassCastException when data is a number or a nested object; that
            // exception reaches the generic catch and triggers isFail.
            String data = (String) jsonObject.get("data");
            // A missing code makes get return null, and equals then throws NullPointerException,
            // which is also handled as a failure. A numeric code never equals OOW_01, so it counts
            // as success.
            if(!jsonObject.get("code").equals("OOW_01")){
                // data为refresh时返回refresh，否则返回norefresh
                resultStatus = "refresh".equals(data)?"refresh":"norefresh";
                // Receives the raw data value, which is null when the response has no data field.
                gatewaySocket.isSucc(data);
                if (HTTP_LOG_DEBUG) {
                    log.info("回调处理: 成功处理，数据=" + data + "，结果状态=" + resultStatus);
                }
            }else{
                // code为OOW_01时执行清理回调
                gatewaySocket.clean();
                if (HTTP_LOG_DEBUG) {
                    log.info("回调处理: 执行清理操作");
                }

            }
            if (HTTP_LOG_DEBUG) {
                log.info("====================================================================");
            }
        } catch (ClientProtocolException e) {
            if (HTTP_LOG_DEBUG) {
                long endTime = System.currentTimeMillis();
                log.error("==================== HTTP请求异常(回调版本) ====================");
                log.error("异常类型: ClientProtocolException");
                log.error("异常信息: " + e.getMessage());
                log.error("请求耗时: " + (endTime - startTime) + " ms");
                log.error("回调处理: 执行失败回调");
                log.error("====================================================================");
            }

            gatewaySocket.isFail();
            result = "noRefresh";

        } catch (UnsupportedEncodingException e1) {
            if (HTTP_LOG_DEBUG) {
                long endTime = System.currentTimeMillis();
                log.error("==================== HTTP请求异常(回调版本) ====================");
                log.error("异常类型: UnsupportedEncodingException");
                log.error("异常信息: " + e1.getMessage());
                log.error("请求耗时: " + (endTime - startTime) + " ms");
                log.error("回调处理: 执行失败回调");
                log.error("====================================================================");
            }
            gatewaySocket.isFail();
            result = "noRefresh";
        } catch (Exception e) {
            if (HTTP_LOG_DEBUG) {
                long endTime = System.currentTimeMillis();
                log.error("==================== HTTP请求异常(回调版本) ====================");
                log.error("异常类型: " + e.getClass().getSimpleName());
                log.error("异常信息: " + e.getMessage());
                log.error("请求耗时: " + (endTime - startTime) + " ms");
                log.error("回调处理: 执行失败回调");
                log.error("====================================================================");
            }
            e.printStackTrace();
            gatewaySocket.isFail();
            result = "noRefresh";
        }finally {
            //释放连接
            try {
                httpClient.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultStatus;
    }

    /**
     * Carries url and json for one doClient call. The fields are package-private and must be set
     * before start(). run discards doPost's result.
     */
    public static class InnerThread extends Thread{

        String url;
        String json;
        @Override
        public void run() {
            ClientUtil.doPost(url, json);
        }


    }

    /**
     * Returns a new default client, the same as buildHttpClient; the caller must close it.
     */
    public static CloseableHttpClient getWrapClient() {
        CloseableHttpClient httpClient = HttpClients.createDefault();

        return httpClient;
    }

    /**
     * The printed result is doClient's fixed message. The JVM stays up until the non-daemon
     * InnerThread finishes, and the response appears later in the log.
     */
    public static void main(String[] args) {
        log.info("ClientUtil main method started");
        String url = "http://203.0.113.10:9005/initconfigfile/loadconfig";
        String result = doClient(url, "{}");
        System.out.println("result:" + result);
    }

}
