package com.cyvolio.proxy.socket.bin.resp;

import com.cyvolio.proxy.socket.cbin.msg.DefaultDecodeMessage;

/**
 * 设置类请求(如绑定)的应答
 */
public class Resp_set extends DefaultDecodeMessage {
}
