/*
 * Source-only marker for tagging code with a development stage and a note; it is dropped at
 * compile time and cannot be read at runtime.
 */
package util.sqlparse.visitor.es.memo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DevState {
    DevStateValue value() default DevStateValue.progress;

    String desc() default "";

    /**
     * 开发进度
     */
    enum DevStateValue {
        none,
        planing,
        progress,
        testing,
        finished,
        broken
    }
}
