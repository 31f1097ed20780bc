package com.cyvolio.netty.httpserver.cmd;

import com.cyvolio.spring.Config;

/**
 * 命令基类。子类(Spring bean)中形如 public Object m(XLHttpRequest, XLHttpResponse) 的方法是命令,
 * CmdMapper 把 /<bean名>/<方法名> 映射到它。allowIps 为允许调用的来源 IP, 逗号分隔, * 为不限,
 * 由 IPAuthenticator 检查; 可在 config.properties 中以 "<类名>.allowIps" 配置。
 */
public abstract class BaseCmd {

	@Config
	private String allowIps = "127.0.0.1";

	public String getAllowIps() {
		return allowIps;
	}
}
