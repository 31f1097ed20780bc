/*
 * Collects every appended string or char in one StringBuilder; each append returns the printer
 * itself so calls can be chained.
 */
package com.alibaba.druid.sql.dialect.es.visitor;

/**
 * The in-memory Printer of ESOutputVisitor; toString gives what was printed.
 */
public class StringBuilderPrinter implements Printer {

    private final StringBuilder builder = new StringBuilder();

    @Override
    public Printer append(String chars) {
        builder.append(chars);
        return this;
    }

    @Override
    public Printer append(char chars) {
        builder.append(chars);
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
