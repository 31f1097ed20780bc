/*
 * Plain mutable holder that pairs a field name and its parse-tree nodes with a map of FieldValue
 * entries, each with a value and its own nodes.
 */
package com.alibaba.druid.sql.dialect.es.visitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.antlr.v4.runtime.tree.ParseTree;

public class EsField {
    public String name;

    public List<ParseTree> refs = new ArrayList<>();

    public Map<String, FieldValue> values = new HashMap<>();


    public static class FieldValue {

        public List<ParseTree> refs = new ArrayList<>();
        public String value;


    }

}
