package util.sqlparse.visitor.es.dense;

import com.calrovo.masking.tools.MaskingUtil;

/**
 * Evaluates a masking expression ($value is the value) on one value of a response.
 */
public class ExlActor {

    public static Object replace(String expression, Object value) {
        return MaskingUtil.masking(value, expression);
    }
}
