/*
 * Same filter as ServletAppUserFilter, reporting Ordered.HIGHEST_PRECEDENCE so Spring sorts it
 * ahead of other ordered filters.
 */
package com.calrovo.masking.appuser;

import org.springframework.core.Ordered;

public class ServletAppUserOrderFilter extends ServletAppUserFilter implements Ordered{
    public int getOrder() {
        // 最高优先级，数值越小优先级越高
        return Ordered.HIGHEST_PRECEDENCE;
    }
}
