/*
 * Tests MaskingUtil.masking: a $value expression masks the text of a number, and an expression
 * that cannot be evaluated returns the input unchanged.
 */
package com.calrovo.masking.tools;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class MaskingUtilTest {

    @Test
    void valueExpressionMasksTheText() {
        assertEquals("138****5678", MaskingUtil.masking(13812345678L, "$value.substring(0,3) + '****' + $value.substring(7)"));
    }

    @Test
    void failedEvaluationReturnsTheValueUnchanged() {
        // Ten is past the end of "abc", so substring throws while evaluating, and the input string
        // comes back as it was.
        assertEquals("abc", MaskingUtil.masking("abc", "$value.substring(0,10)"));
    }
}
