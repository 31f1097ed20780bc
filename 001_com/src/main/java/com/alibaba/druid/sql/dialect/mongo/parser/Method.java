/*
 * Holds one parsed call in a chain: its name, the argument texts and their lexer token types in
 * two parallel lists, and a link to the next chained call. addArg adds to both lists together, so
 * index i in each refers to the same argument, while the setters replace either list alone.
 * getArgs(int) returns an argument with its surrounding quotes removed by unWrap.
 */
package com.alibaba.druid.sql.dialect.mongo.parser;

import java.util.ArrayList;
import java.util.List;

/**
 *  method(arg1, arg2)
 */

public class Method {

    private String name;

    private List<String> args;

    private List<Integer> argsType;

    private Method next;

    public static final String PLACE_HOLDER_1 = "\"";
    public static final String PLACE_HOLDER_2 = "'";

    public Method() {
        args = new ArrayList<String>();
        argsType = new ArrayList<Integer>();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getArgs() {
        return args;
    }

    public void setArgs(List<String> args) {
        this.args = args;
    }

    public Method getNext() {
        return next;
    }

    public void setNext(Method next) {
        this.next = next;
    }

    public String getArgs(int i) {
        return unWrap(this.args.get(i));
    }

    /**
     * Double quotes are handled first, then single ones; replaceAll drops every occurrence, not
     * only the ends, so the text "a"b" becomes ab, and a null input is returned as null.
     */
    public String unWrap(String str) {
        String temp = str;
        if (str != null && str.startsWith(PLACE_HOLDER_1) && str.endsWith(PLACE_HOLDER_1)) {
            temp = str.replaceAll(PLACE_HOLDER_1, "");
        }
        if (temp != null && temp.startsWith(PLACE_HOLDER_2) && temp.endsWith(PLACE_HOLDER_2)) {
            temp = temp.replaceAll(PLACE_HOLDER_2, "");
        }
        return temp;
    }

    public List<Integer> getArgsType() {
        return argsType;
    }

    public void setArgsType(List<Integer> argsType) {
        this.argsType = argsType;
    }

    public void addArg(String arg, int type) {
        this.getArgs().add(arg);
        this.getArgsType().add(type);
    }

}
