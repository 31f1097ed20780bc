package com.calrovo.engine.maskingtool;

import com.calrovo.masking.tools.MaskingUtil;

/**
 * The masking engine as the rule loader calls it: a JEXL expression in which $value is the value.
 */
public class ExpressionTool {

	public static Object masking(Object value, String expression) {
		return MaskingUtil.masking(value, expression);
	}
}
