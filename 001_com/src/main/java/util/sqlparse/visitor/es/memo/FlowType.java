/*
 * Runtime-readable method marker that tags a masking method as flowing up, down or neither, with
 * up as the default.
 */
package util.sqlparse.visitor.es.memo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该方法标注是否向上或向下游向
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FlowType {
	FlowTypeValue value() default FlowTypeValue.up;
	
	enum FlowTypeValue{
		up, down, none;
	}
}
