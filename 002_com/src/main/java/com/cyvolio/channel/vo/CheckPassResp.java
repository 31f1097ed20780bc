/*
 * Response message whose getResult override returns the integer result stored through setResult.
 */
package com.cyvolio.channel.vo;

import com.cyvolio.proxy.socket.cbin.msg.DefaultDecodeMessage;

public class CheckPassResp  extends DefaultDecodeMessage  {
	private int result;	//0：帐号或密码正确，1：帐号或密码错误
	
	@Override
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
}
