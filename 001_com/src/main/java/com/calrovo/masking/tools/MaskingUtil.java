/*
 * Evaluates a masking expression as a JEXL expression against one value, with $value standing for
 * that value as a string. If evaluation throws, the unchanged parameter is returned.
 */
package com.calrovo.masking.tools;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlContext;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.JexlExpression;
import org.apache.commons.jexl3.MapContext;

public class MaskingUtil{
	//脱敏引擎
	public static Object masking(Object param, String expression){
        // 将$value替换为上下文变量，参数值以字符串形式传入
        String newExp = expression.replace("$value", "maskingValue");
 
        // 创建jexl引擎
        JexlEngine jexl = new JexlBuilder().create();
 
        // 创建Jexl表达式
        JexlExpression e = jexl.createExpression(newExp);
 
        // 创建上下文环境
        JexlContext jc = new MapContext();
        // String.valueOf turns null into the text "null", so the expression always sees a string.
        jc.set("maskingValue", String.valueOf(param));

        Object o = null;
		try {
			o = e.evaluate(jc);
			return o;
		} catch (Exception exception) {
			exception.printStackTrace();
		}

         return param;
	}

}
