/*
 * Rewrites matched columns inside an already parsed statement and reports the outcome through the
 * same params map it was given. Each output field, or each related source field when the output
 * has relations, is matched by schema, table and column name against the configured patterns. For
 * every match, the AST nodes that field refers to inside the select list are replaced or renamed,
 * using the expression template with ${value} replaced by the original column text. An identity
 * set shared across one perform call keeps a node from being rewritten twice. The results are
 * stored under isMatched and newSql, and result.statement is changed in place.
 */
package util.sqlparse.visitor.greenplum.visitor;

import com.alibaba.druid.sql.SQLUtils;
import com.alibaba.druid.sql.ast.SQLExpr;
import com.alibaba.druid.sql.ast.SQLObject;
import com.alibaba.druid.sql.ast.SQLStatement;
import com.alibaba.druid.sql.ast.expr.SQLBinaryOpExpr;
import com.alibaba.druid.sql.ast.expr.SQLIdentifierExpr;
import com.alibaba.druid.sql.ast.expr.SQLMethodInvokeExpr;
import com.alibaba.druid.sql.ast.expr.SQLPropertyExpr;
import com.alibaba.druid.sql.ast.statement.SQLSelectItem;
import com.alibaba.druid.sql.ast.statement.SQLSelectQueryBlock;
import com.alibaba.druid.util.StringUtils;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import util.JdbcUtil;
import util.sqlparse.visitor.common.bean.FieldInfo;
import util.sqlparse.visitor.common.bean.SQLResult;
import util.sqlparse.visitor.common.memo.FieldMemo;
import util.sqlparse.visitor.greenplum.GreenplumNameWrapper;
import util.sqlparse.visitor.common.utils.ColumnAlias;

public class FieldReplaceController {

  private final SQLResult result;
  /**
   * Serves as both input and output: the patterns and template are read from it, and perform
   * writes isMatched and newSql back, so it must be a mutable map.
   */
  private final Map params;

  /**
   * Patterns handed to the JdbcUtil rule checks; a value that starts with a double quote is stored
   * with all its quotes removed.
   */
  private String replaceSchema;
  private String replaceTable;
  private String replaceColumn;
  private String expression;

  public FieldReplaceController(SQLResult result, Map params) {
    this.result = result;
    this.params = params;

    // Each cast needs a String value or null; a missing key stays null.
    this.replaceSchema = normalizeRegex((String) params.get("replaceSchema"));
    this.replaceTable = normalizeRegex((String) params.get("replaceTable"));
    this.replaceColumn = normalizeRegex((String) params.get("replaceColumn"));

    // Template with a ${value} placeholder; it must be non-null whenever any field matches,
    // because every rewrite calls replaceAll on it.
    this.expression = (String) params.get("expression");
  }

  public void perform() {
    SQLStatement statement = this.result.statement;
    // Printed before any change, so the log shows the statement as it was parsed.
    System.out.println(statement.toString());
    List<FieldInfo> fields = result.outputs;

    // Nodes are compared by identity, not equals, so the same node reached through two fields is
    // rewritten once; otherwise an identifier could become upper(upper(c)) with the template
    // upper(${value}).
    Set<SQLObject> parsed = Collections.newSetFromMap(new IdentityHashMap<SQLObject, Boolean>());
    // Reset on every call and set to true as soon as any field matches.
    params.put("isMatched", "false");
    for (FieldInfo fieldInfo : fields) {
      // A field with relations is matched only through its related source fields, never by itself.
      if (fieldInfo.getRelations().size() > 0) {
        for (FieldInfo fieldInfo1 : fieldInfo.getRelations()) {
          if (isHit(fieldInfo1, this.result.isCaseSensitive)) {
            // A matched relation has all its extra memos rewritten as well as its main memo,
            // because the same column can appear at several places in the statement.
            for (FieldMemo memo : fieldInfo1.getMemos()) {
              repalceFromRef(memo, parsed);
            }
            repalceFromRef(fieldInfo1.getMemo(), parsed);
            params.put("isMatched", "true");
          }
        }
      } else {
        if (isHit(fieldInfo, this.result.isCaseSensitive)) {
          repalceFromRef(fieldInfo.getMemo(), parsed);
          params.put("isMatched", "true");
        }
      }
    }

    // Rendered after all mutations, so it holds the rewritten SQL, or the original text when
    // nothing matched.
    params.put("newSql", statement.toString());
  }

  private void repalceFromRef(FieldMemo memo, Set<SQLObject> parsed) {
    //只处理输出列中且尚未处理过的对象
    SQLObject ref = memo.ref;
    // References outside any select item, such as columns in WHERE, are left unchanged.
    if (isOutput(ref) && !parsed.contains(ref)) {
      if (ref instanceof SQLPropertyExpr) {

        // 解析 SQLPropertyExpr
        String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(((SQLPropertyExpr) ref).toString()));
        SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
        // A select item parent is rewritten as a select item, and any other parent is asked to
        // replace the property.
        if (ref.getParent() != null && ref.getParent() instanceof SQLMethodInvokeExpr) {
          //replaceMethodInvoke
          this.repalceMethodInvoke(ref, newExpr);
        } else if (ref.getParent() != null && ref.getParent() instanceof SQLBinaryOpExpr) {
          replaceBinaryOpExpr(ref, newExpr);
        } else if (ref.getParent() instanceof SQLSelectItem) {
          replaceSelectItem((SQLSelectItem) ref.getParent());
        } else {
          SQLUtils.replaceInParent((SQLPropertyExpr) ref, newExpr);
        }
      } else if (ref instanceof SQLIdentifierExpr) {

        // SQLIdentifierExpr
        replaceIdentifier((SQLIdentifierExpr) ref);
      } else if (ref instanceof SQLSelectItem) {

        // SQLSelectItem
        this.replaceSelectItem((SQLSelectItem) ref);
      }
      // The node is marked even when none of the branches applied, so it is not tried again.
      parsed.add(ref);
    }
  }

  private void replaceBinaryOpExpr(SQLObject ref, SQLIdentifierExpr newExpr) {
    SQLBinaryOpExpr binaryOpExpr = (SQLBinaryOpExpr) ref.getParent();
    // Sides are compared by identity; if ref is on neither side, the expression is left as it was.
    if (ref == binaryOpExpr.getLeft()) {
      binaryOpExpr.setLeft(newExpr);
    } else if (ref == binaryOpExpr.getRight()) {
      binaryOpExpr.setRight(newExpr);
    }
  }

  private void repalceMethodInvoke(SQLObject ref, SQLIdentifierExpr newExpr) {
    SQLMethodInvokeExpr methodInvokeExpr = (SQLMethodInvokeExpr) ref.getParent();
    // The loop does not stop at the first match, so every argument slot holding this node is
    // replaced.
    for (int i = 0; i < methodInvokeExpr.getArguments().size(); i++) {
      if (methodInvokeExpr.getArguments().get(i) == ref) {
        methodInvokeExpr.setArgument(i, newExpr);
      }
    }
  }

  private void replaceSelectItem(SQLSelectItem ref) {
    SQLExpr expr = ref.getExpr();
    // keep runs before the expression is changed, so it still sees the item's original expression.
    ColumnAlias.keep(ref);
    // Expressions other than identifiers and properties, such as function calls, are left
    // unchanged here.
    if (expr instanceof SQLIdentifierExpr) {

      // SQLIdentifierExpr
      this.replaceIdentifier((SQLIdentifierExpr) expr);
    } else if (expr instanceof SQLPropertyExpr) {
      this.replaceProperty(ref, (SQLPropertyExpr) expr);
    }
  }

  private void replaceProperty(SQLSelectItem ref, SQLPropertyExpr expr) {
    String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.toString()));
    SQLIdentifierExpr newExpr = new SQLIdentifierExpr(newColumnName);
    ref.setExpr(newExpr);
  }

  private void replaceIdentifier(SQLIdentifierExpr expr) {
    String newColumnName = expression.replaceAll("\\$\\{value}", Matcher.quoteReplacement(expr.getName()));
    // The node is renamed in place, so for example amount with the template ${value}*100 becomes
    // amount*100.
    expr.setName(newColumnName);
  }

  private boolean isOutput(SQLObject ref) {
    // Walks up the parent chain: reaching a select item means true, while reaching a query block
    // or the root first means false, so a column inside a function in the select list counts but
    // one in WHERE does not.
    if (ref == null || ref instanceof SQLSelectQueryBlock) {
      return false;
    }
    return ref instanceof SQLSelectItem || isOutput(ref.getParent());
  }

  private boolean isHit(FieldInfo fieldInfo, boolean isCaseSensitive) {
    // A field missing its memo, table or ref cannot be matched by name, so it is not a hit.
    if (fieldInfo.getMemo() != null && fieldInfo.getMemo().table != null && fieldInfo.getMemo().ref != null) {
      FieldMemo fieldMemo = fieldInfo.getMemo();

      // A column with no name after normalisation can never match.
      String columnName = GreenplumNameWrapper.normalize(fieldMemo.name);
      if (columnName == null) return false;
      String tableName = GreenplumNameWrapper.normalize(fieldMemo.table.name);
      String schema = GreenplumNameWrapper.normalize(fieldMemo.table.schema);
      // The flag from the parse result chooses between the case-sensitive and the case-insensitive
      // rule checks for all three names.
      if (isCaseSensitive) {
        if (JdbcUtil.followRulesCaseSens(columnName, this.replaceColumn)
                && JdbcUtil.followRulesCaseSens(tableName, this.replaceTable)
                && JdbcUtil.followRulesCaseSens(schema, this.replaceSchema)) {
          return true;
        }
      } else {
        if (JdbcUtil.followRules(columnName, this.replaceColumn)
                && JdbcUtil.followRules(tableName, this.replaceTable)
                && JdbcUtil.followRules(schema, this.replaceSchema)) {
          return true;
        }
      }

      return false;
    } else {
      return false;
    }
  }

  private String normalizeRegex(String value) {
    // Null or empty values are returned unchanged; only a value that starts with a quote loses all
    // its quotes and outer spaces, so "Sales" becomes Sales, while a value with a quote only in
    // the middle is kept as it is.
    if (StringUtils.isEmpty(value)) return value;
    return value.startsWith("\"") ? value.replaceAll("\"", "").trim() : value;
  }

}
