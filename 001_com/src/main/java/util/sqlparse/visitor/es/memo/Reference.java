package util.sqlparse.visitor.es.memo;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.tree.ParseTree;

import util.sqlparse.visitor.common.ID;

/**
 * 基础类
 */
public class Reference extends ID {

    /**
     * 语法树节点名称
     */
    public String name;

    /**
     * 引用的语法树节点
     */
    public ParseTree ref;

    /**
     * 引用的多个语法树节点
     */
    public List<ParseTree> refs = new ArrayList<>();
}
