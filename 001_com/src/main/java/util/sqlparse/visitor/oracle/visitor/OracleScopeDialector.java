/*
 * Supplies Oracle rules for names and field bookkeeping to one Scope. Unquoted identifiers are
 * upper-cased and quoted ones are kept, and names are compared, synonyms are looked up and columns
 * are resolved under that rule through the database's simpleCache. It also decides whether a table
 * reference expands its own columns. Fields are registered through addField, which prunes each
 * field's children against the conflits list filled by addConflits, so conflicts must be
 * registered first for their children to survive. clone builds a new instance for another scope
 * with an empty conflits list.
 */
package util.sqlparse.visitor.oracle.visitor;

import bean.Column;
import bean.DataBase;
import bean.Synonym;

import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLName;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectQueryBlock;
import com.alibaba.druid.sql.dialect.oracle.ast.stmt.OracleSelectTableReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import util.sqlparse.visitor.common.ScopeDialector;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.common.memo.TableMemo;
import util.sqlparse.visitor.common.names.NameWrapper;
import util.sqlparse.visitor.common.scope.Scope;
import util.sqlparse.visitor.common.utils.SeqMap;
import util.sqlparse.visitor.oracle.OracleNameWrapper;

/**
 * Oracle的特殊处理
 */
public class OracleScopeDialector extends ScopeDialector {
	
	//oracle的一些核心业务在此处理
	/**
	 * 通过addConflits登记的字段, addField时只保留其中的子字段
	 */
	List<FieldMemo> conflits = new ArrayList<FieldMemo>();

    public OracleScopeDialector() {
    }

    public OracleScopeDialector(Scope scope) {
        super(scope);
    }

    /**
     * 补全大小写
     */
    public String wrap(String name) {
        if (name == null) {
            return name;
        } else if (name.startsWith("\"")) {
            // Assumes a quoted name also ends with a quote; a single quote character alone makes
            // substring throw.
            String unquoted = name.substring(1, name.length() - 1);
            if (unquoted.toUpperCase().equals(unquoted)) {
                return unquoted;
            }
        }
        // Worked cases: "\"ABC\"" becomes ABC, "\"abc\"" stays quoted, and abc becomes ABC.
        return name.startsWith("\"") ? name : name.toUpperCase();
    }

    /**
     * 判定一个表是否应该展开内部字段
     * @param table
     * @return
     */
    public boolean expandAllColumns(TableMemo table, boolean byStruct, List<FieldMemo> out) {
        // Returning true means the caller expands the table normally; false means this method has
        // already put the fields into out.
        if (table == null || table.ref == null) {
            return true;
        }

        if (table.ref instanceof OracleSelectTableReference) {
            OracleSelectTableReference ref = (OracleSelectTableReference) table.ref;

            //判定udtf
            if (!(ref.getParent() instanceof OracleSelectQueryBlock)) {
                // A reference whose parent is not a query block is expanded normally.
                return true;
            }

            OracleSelectQueryBlock block = (OracleSelectQueryBlock) ref.getParent();
            if (ref.getExpr() instanceof SQLName) {
                //判定select * from t1, table(t2.arr);
                return true;
            }

            //判定select * from t1, table(fun(t2.arr));
            SQLSelectItem item = block.getSelectList().get(0);
            FieldMemo typeField = scope.getFieldByExpr(item.getExpr());

            //如果是table，arr，需要去查询arr真正对应oralce的类型
            SQLExpr expr = item.getExpr();
            if (!(expr instanceof SQLName)) {
                return true;
            }
            //查询这个是否是UDTF的内容
            String name = ((SQLName) expr).getSimpleName();

            //先获取到table下的所有column
            List<Column> columns = scope.context.getColumns(table.schema, table.name);
            if (columns != null && columns.size() > 0) {
                for (Iterator it = columns.iterator(); it.hasNext();) {
                    Column column = (Column) it.next();
                    //若不是扩展列，删除这个column
                    if (!column.getDataType().equalsIgnoreCase(name)) {
                        it.remove();
                    }
                }

                //在根据这些column结果生成对应的field
                for (Column column : columns) {
                    FieldMemo field = new FieldMemo();
                    field.table = table;
                    field.alias = column.getColumnName();
                    field.name = column.getColumnName();
                    field.isSelectItem = true;
                    field.typeField = typeField;
                    out.add(field);
                }
            }

            // Returns false even when no columns were found, leaving out unchanged.
            return false;
        }

        return true;
    }

    /**
     * 表的别名补全
     */
    public String wrapAlias(String alias) {
        if (alias == null) {
            return null;
        } else if (alias.contains("\"")) {
            return alias;
        }

        // A case-sensitive database gets the alias as is; otherwise, or with no database, t1
        // becomes "\"t1\"".
        return scope.context.getDataBase() != null && scope.context.getDataBase().isCaseSensitive() ? alias : "\"" + alias + "\"";
    }

    public ScopeDialector clone(Scope scope) {
        return new OracleScopeDialector(scope);
    }

    /**
     * 字段补全
     */
    public String wrapColumn(String schema, String table, String column) {
    	// Needs a non-null database because its simpleCache feeds the name wrapper.
    	OracleNameWrapper naming = new OracleNameWrapper(scope.context.getDataBase().simpleCache);
    	NameWrapper.ColInfo info = new NameWrapper.ColInfo();
    	info.schema = schema;
    	info.table = table;
    	info.column = column;

    	// unwrapColumn may rewrite info.column in place, and the result is built from that
    	// rewritten value.
    	naming.unwrapColumn(info);

        // An all-upper-case result is returned bare (EMP_ID), any other is quoted (empId becomes
        // "\"empId\"").
        return info.column.toUpperCase().equals(info.column) ? info.column : "\"" + info.column + "\"";
    }


    @Override
    public boolean isEqual(String name1, String name2) {
        if (name1 == null && name2 != null) {
            return false;
        } else if (name1 != null && name2 == null) {
            return false;
        } else if (name1 == null && name2 == null) {
            return true;
        } else {
            String withQuote = "\"";

            String key1 = name1;
            String key2 = name2;

            // Unquoted names are upper-cased and quoted before comparing, so emp equals "\"EMP\""
            // but not "\"emp\"". Two quoted names must match exactly.
            if (!key1.startsWith(withQuote)) {
                key1 = withQuote + key1.toUpperCase() + withQuote;
            }
            if (!key2.startsWith(withQuote)) {
                key2 = withQuote + key2.toUpperCase() + withQuote;
            }

            return key1.equals(key2);
        }
    }

    @Override
    public boolean addField(FieldMemo field) {
        SeqMap<String, FieldMemo> fieldMap = scope.getFieldMap();
        // Fields with the same qualified name share one map entry, and the later call replaces the
        // earlier one.
        String key = field.getQualifiedName();

        //去掉外部的子字段
        List<FieldMemo> children = field.children;
        // Children flagged outside are removed from the passed field's own list before anything
        // else.
        for (Iterator<FieldMemo> iterator = children.iterator(); iterator.hasNext();) {
            FieldMemo x = iterator.next();
            if (x.outside) {
                iterator.remove();
            }
        }
        if (children.size() > 0) {
            //只保留冲突列表中的子字段
            for (Iterator<FieldMemo> iterator = children.iterator(); iterator.hasNext();) {
                FieldMemo x = iterator.next();
                // Only children that were registered through addConflits stay.
                if (!conflits.contains(x)) {
                    iterator.remove();
                }
            }

            for (FieldMemo exist : children) {
                if (!exist.outside) {
                    // Surviving children take the parent's select-item flag.
                    exist.isSelectItem = field.isSelectItem;
                }
            }

            // Fields that arrive with children replace any existing entry without merging. A field
            // whose children were all pruned above also takes this path.
            fieldMap.put(key, field);
        } else {
            // A childless field that repeats a key inherits the old entry's expressions, its
            // select-item flag and reference when set, and its id.
            if (fieldMap.containsKey(key)) {
                FieldMemo fieldMemo = fieldMap.get(key);
                field.exprs.addAll(fieldMemo.exprs);
                if (fieldMemo.isSelectItem) {
                    field.isSelectItem = true;
                    field.ref = fieldMemo.ref;
                }
                field.id = fieldMemo.id;
            }

            fieldMap.put(key, field);
        }



        // Always reports success.
        return true;
    }

    public void addConflits(List<FieldMemo> fields) {
        conflits.addAll(fields);
    }

    @Override
    public Synonym getSynonym(String schema, String synonymName) {
        DataBase dataBase = scope.context.getDataBase();
        Map<String, Synonym> synonyms = dataBase.simpleCache.getSynonyms();
        // A quoted name loses its quotes and an unquoted one is upper-cased. The schema is used as
        // given in the key schema.NAME.
        synonymName = synonymName.startsWith("\"") ? synonymName.substring(1, synonymName.length() - 1) : synonymName.toUpperCase();
        Synonym s = synonyms.get(schema + "." + synonymName);
        // A missing entry yields null.
        return s == null || "".equals(s) ? null : s;
    }

}
