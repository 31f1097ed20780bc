/*
 * Text sink whose string and char appends each return a Printer, so calls can be chained.
 */
package com.alibaba.druid.sql.dialect.es.visitor;

public interface Printer {

    Printer append(String chars);
    Printer append(char chars);


}
