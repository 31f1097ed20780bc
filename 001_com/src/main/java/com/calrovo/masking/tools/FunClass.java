package com.calrovo.masking.tools;

/**
 * Its only method returns "hello!" and ignores exp, including null.
 */
class FunClass {
	/**
	 * 打招呼方法
	 * @param exp
	 * @return
	 */
	public String sayHello(String exp){
		return "hello!";
	}
}
