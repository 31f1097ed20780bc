/*
 * Marks a method with a data source name, kept at runtime so that reflection can read it from the
 * method.
 */
package com.alibaba.druid.spring.boot.ds.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only methods may carry it, and omitting value yields the default name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@Documented
@Inherited
public @interface SwitchRepository {
    /** 注意: 这个名字是数据源的名字 */
    String value() default "defaultDataSource";
}
