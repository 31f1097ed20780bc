/*
 * Masks Elasticsearch update-by-id and update-by-query statements on their parse tree. denseTable
 * rewrites the mapping segment of an update-by-id URI with an entity URI built from the
 * statement's mappings, then calls the inherited table masking; inserts and non-update statements
 * get nothing. denseRow dispatches by form. By-query bodies get an inherited painless script
 * handed to maskQueryBody when the operation type is select. By-id JSON bodies are walked by visit
 * into ColInfo leaves, turned by buildUpdateDataPainless into one guarded script, and their fields
 * are replaced by that script. Column and data masking do nothing here.
 */
package util.sqlparse.visitor.es.dense.data.update;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.antlr.v4.runtime.tree.ParseTree;

import util.StringJoin;
import util.sqlparse.visitor.es.dense.Denseable;
import util.sqlparse.visitor.es.dense.EsBuilder;
import util.sqlparse.visitor.es.dense.ParamContext;
import util.sqlparse.visitor.es.memo.ApiResult;
import util.sqlparse.visitor.es.memo.FlowType;
import util.sqlparse.visitor.es.memo.MappingMemo;

public class UpdateDataDense extends Denseable {
    /**
     * 将URI中表的mapping名做脱敏
     *
     * @param params TableDenseContext
     */
    @Override
    @FlowType(FlowType.FlowTypeValue.up)
    public void denseTable(ParamContext.TableDenseContext params) {
        ApiResult api = params.getApi();
        // Assumes the stored root is a StatementContext; any other root type fails with
        // ClassCastException.
        EsParser.StatementContext statement = (EsParser.StatementContext) api.getStatement();
        EsParser.InsertDataStatementContext insert = statement.insertDataStatement();
        // Insert statements return before the inherited table masking, unlike the update paths
        // below.
        if (null != insert) {
            return;
        }
        EsParser.UpdateDataStatementContext update = statement.updateDataStatement();
        // A statement with neither insert nor update also skips the inherited masking.
        if (null == update) {
            return;
        }
        EsParser.UpdateDataStatementByQueryContext byQuery = update.updateDataStatementByQuery();
        // By-query updates get only the inherited masking; nothing is rewritten in this method.
        if (null != byQuery) {
            super.denseTable(params);
            return;
        }
        EsParser.UpdateDataStatementByIdContext byId = update.updateDataStatementById();
        if (null == byId) {
            return;
        }
        // Part1 is the form without a mapping segment (update id json), so there is nothing to
        // rewrite before the inherited masking.
        EsParser.UpdateDataStatementPart1Context form1 = byId.updateDataStatementPart1();
        if (null != form1) {
            //直接忽略
            super.denseTable(params);
            return;
        }
        //改写表名
        List<MappingMemo> tables = api.getTables();
        EsBuilder builder = EsBuilder.builder();
        EsParser.UpdateDataStatementPart2Context form2 = byId.updateDataStatementPart2();
        // Builds a URI node from the statement's mappings and puts it in place of form2's
        // mappingName segment.
        EsParserContextBase uriMapping = buildEntityUri(builder, tables);
        builder.enter(form2).enter(form2.mappingName).replaceMe(uriMapping);

        super.denseTable(params);
    }

    /**
     * 不需要处理
     *
     * @param params ColumnDenseContext
     */
    @Override
    @FlowType(FlowType.FlowTypeValue.down)
    public void denseColumn(ParamContext.ColumnDenseContext params) {
        //表名、字段名使用通用的方式脱敏，不需要自行处理
    }

    @Override
    @FlowType(FlowType.FlowTypeValue.down)
    public void denseData(ParamContext.DenseAllContext params) {
        // denseColumn is empty in this class, so this call has no effect unless a subclass
        // overrides denseColumn.
        this.denseColumn(new ParamContext.ColumnDenseContext(params));
    }

    /**
     * 根据需求，看是否需要处理行
     *
     * @param params RowDenseContext
     */
    @Override
    @FlowType(FlowType.FlowTypeValue.up)
    public void denseRow(ParamContext.RowDenseContext params) {
        ApiResult api = params.getApi();
        EsParser.StatementContext statement = (EsParser.StatementContext) api.getStatement();
        EsParser.InsertDataStatementContext insert = statement.insertDataStatement();
        if (null != insert) {
            return;
        }
        EsParser.UpdateDataStatementContext update = statement.updateDataStatement();
        if (null == update) {
            return;
        }
        EsParser.UpdateDataStatementByQueryContext byQuery = update.updateDataStatementByQuery();
        if (null != byQuery) {
            //按query更新，更新内容脚本中有内容
            denseRowByQuery(params, byQuery);
            return;
        }
        EsParser.UpdateDataStatementByIdContext byId = update.updateDataStatementById();
        if (null == byId) {
            return;
        }
        //按id更新，更新内容是json
        denseRowById(params, byId);
    }

    private void denseRowByQuery(ParamContext.RowDenseContext params,
                                 EsParser.UpdateDataStatementByQueryContext byQuery) {
        EsParser.UpdateDataStatementByQueryBodyContext updateBody = byQuery.updateDataStatementByQueryBody();
        // Only the first query body is masked; an absent or empty list leaves the statement
        // unchanged.
        List<EsParser.QueryBodyContext> queryBodys = updateBody.queryBody();
        if (null == queryBodys || queryBodys.size() == 0) {
            return;
        }
        EsParser.QueryBodyContext queryBody = queryBodys.get(0);
        //字段脱敏为select，但只处理白名单中的内容
        String operateType = params.operateType();
        // Any other operation type leaves by-query updates untouched.
        if ("select".equals(operateType)) {
            String painless = buildPainless(params);
            // A null or empty script means there is nothing to mask.
            if (null == painless || painless.length() == 0) {
                return;
            }
            //将不应该插入的内容追加到查询条件中
            EsBuilder builder = EsBuilder.builder();
            // Hands the script and the first query body to maskQueryBody.
            maskQueryBody(painless, builder, queryBody);
        }
    }

    private void denseRowById(ParamContext.RowDenseContext params,
                              EsParser.UpdateDataStatementByIdContext byId) {
		/*
		update type id json
		update id json
		*/
        if (byId != null) {
            //没有mapping的情况
            EsParser.UpdateDataStatementPart1Context noMappingCtx = byId.updateDataStatementPart1();
            // Part1 and Part2 are checked independently; if both were present, Part2's body would
            // be used because it is assigned later.
            EsParser.CuDataStatementBodyContext body = null;
            if (noMappingCtx != null) {
                body = noMappingCtx.cuDataStatementBody();
            }

            //有mapping的情况
            EsParser.UpdateDataStatementPart2Context withMappingCtx = byId.updateDataStatementPart2();
            if (withMappingCtx != null) {
                EsParser.UriSegIndexContext mappingName = withMappingCtx.mappingName;
                //将type改成_update
                EsBuilder builder = EsBuilder.builder();
                // Builds a uriSegIndex node whose atom is _update and swaps it in for the mapping
                // segment, so "type id json" becomes "_update id json".
                EsParserContextBase update = builder.uriSegIndex().enter().uriIndexAtom("_update").current();
                builder.enter(mappingName).replaceMe(update);
                body = withMappingCtx.cuDataStatementBody();
            }

            // No body means no row masking.
            if (body != null) {
                this.denseRowById(params, body);
            }
        }
    }

    private void denseRowById(ParamContext.RowDenseContext params, EsParser.CuDataStatementBodyContext body) {
        //获取要修改的表
        Map<String, List<String>> modifyTable = params.modifyTable();
        // Both maps must be non-empty; if either is empty there is no table or keyword to guard,
        // and the body stays as written.
        if (modifyTable == null || modifyTable.size() == 0) {
            return;
        }
        //获取过滤字段
        Map<String, String> tableKeyWord = params.tableKeyWord();
        if (tableKeyWord == null || tableKeyWord.size() == 0) {
            return;
        }

        //表名
        String table = tableKeyWord.keySet().iterator().next();
        //匹配关键字值
        String value = modifyTable.values().iterator().next().get(0);
        //关键字
        String col = tableKeyWord.values().iterator().next();

        //构建匹配模式
        Pattern pat = createColumnPattern(col);

        //匹配的列
        List<ColInfo> cols = new ArrayList<>();

        //遍历所有列
        boolean succ = visit(pat,
                body.cuDataStatementValue(),
                cols,
                new ArrayList<>());

        //有动态脚本或body没有字段，不支持脱敏
        if (!succ || cols.size() == 0) {
            return;
        }

        //构建脚本
        String script = buildUpdateDataPainless(table, value, cols);
        // buildUpdateDataPainless returns null only for an empty column list.
        if (script == null) {
            return;
        }

        //修改语法树
        EsBuilder builder = EsBuilder.builder();
        // Removing every value before inserting leaves the body with one pair whose value is the
        // generated script.
        builder.enter(body);
        //清除所有字段
        builder.remove(body.cuDataStatementValue());
        //添加一个新字段
        builder
                .at(0)
                .cuDataStatementObjValue().enter()
                .rear()
                .cuDataStatementObjValuePair().enter()
                .cuDataStatementFieldScript(script);
    }

    /**
     * 构建painless语句
     *
     * @param cols 字段名称
     * @return 脚本内容
     */
    String buildUpdateDataPainless(String table, String value, List<ColInfo> cols) {
        // An empty list yields null, which the caller treats as nothing to do.
        if (cols.size() == 0) {
            return null;
        }
        //生成脚本
        StringBuilder script = new StringBuilder();

        //过滤出允许的字段
        List<ColInfo> matched = new ArrayList<>();
        // Only fields whose dotted path matched the keyword pattern guard the update.
        for (ColInfo col : cols) {
            if (col.matches) {
                matched.add(col);
            }
        }

        StringBuilder colLimitedScripts = new StringBuilder();
        //限制过滤字段的值
        for (ColInfo col : matched) {
            String fullName = StringJoin.join(col.fullNames, ".");
            // Each guard compares the field at its dotted path with the protected value; e.g.
            // matched role with value admin adds && ctx._source['role']!='admin'.
            colLimitedScripts.append(String.format("&& ctx._source['%s']!='%s'",
                    escapeLiteral(fullName), escapeLiteral(value)));
        }

        //构建脚本
        //filter
        script.append(String.format("if(ctx._type ==~ /%s/ %s){\n", table, colLimitedScripts));
        //set
        int i = 0;
        // Every collected field is reassigned inside the if block, whether it matched or not.
        for (ColInfo col : cols) {
            String sourceVal = col.string ? String.format("'%s'", escapeLiteral(col.value)) : col.value;
            if (col.fullNames.size() > 1) {
                //构建一个Map
                for (int j = col.fullNames.size() - 1; j >= 1; j--) {
                    String name = col.fullNames.get(j);
                    script.append(String.format("\tdef map%d=new HashMap();\n", i));
                    if (j == col.fullNames.size() - 1) {
                        script.append(String.format("\tmap%d.put('%s','%s');\n", i,
                                escapeLiteral(name), escapeLiteral(col.value)));
                    } else {
                        script.append(String.format("\tmap%d.put('%s',map%d);\n", i, escapeLiteral(name), i - 1));
                    }
                    i++;
                }
                sourceVal = String.format("map%d", i - 1);
            }
            if (col.matches) {
                script.append("\t");
            }
            // Only the top-level name is assigned; deeper levels live in the map built above.
            script.append(String.format("ctx._source['%s']=%s;\n", escapeLiteral(col.fullNames.get(0)), sourceVal));
        }
        //end
        script.append("}\n");
        return script.toString();
    }

    /**
     * 转义painless单引号字符串中的内容
     */
    private static String escapeLiteral(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; e.g. a'b\ becomes a\'b\\.
        return s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * 判断值，返回true表示遍历或修改成功，false表示已经中途终止
     */
    private boolean visit(Pattern pat, EsParserContextBase ctx, List<ColInfo> cols, List<String> path) {
        // A node with no children ends this branch successfully.
        if (ctx.children == null || ctx.children.size() == 0) {
            //真实的字段：这里应该不会销毁处理，只该成脚本
            return true;
        }

        // Pairs are handled by exact type, other rule nodes are searched with the same path, and
        // tokens are skipped.
        for (ParseTree child : ctx.children) {
            if (child.getClass().equals(EsParser.CuDataStatementObjValuePairContext.class)) {
                //找到脚本就不处理了，直接遍历它的儿子，收集列名
                EsParser.CuDataStatementObjValuePairContext pair = (EsParser.CuDataStatementObjValuePairContext) child;
                EsParser.CuDataStatementFieldScriptContext script = pair.script;
                // A scripted field makes the whole body unsupported: the collected list is cleared
                // and false propagates up through every recursive call, so the body is left as
                // written.
                if (script != null) {
                    //这个无法处理
                    cols.clear();
                    return false;
                }

                EsParser.StringContext fieldName = pair.fieldName;
                String field = fieldName.getTextValue();
                EsParser.CuDataStatementValueContext fieldValue = pair.fieldValue;

                //拼接字段
                List<String> childPath = new ArrayList<>(path);
                childPath.add(field);

                //文档和字段的关系
                //CuDataStatementValueContext
                //num
                //objVal
                //arrVal
                //string
                if (fieldValue.objVal == null) {
                    //文本或脚本
                    String text = fieldValue.getTextValue();

                    ColInfo col = new ColInfo();
                    col.name = field;
                    col.value = text;
                    // string marks a string literal, which the script later quotes and escapes.
                    col.string = fieldValue.string() != null;
                    col.fullNames = childPath;

                    //检测是否匹配字段模式
                    String name = StringJoin.join(childPath, ".");
                    // The pattern must match the whole dotted path, e.g. user.role for
                    // {"user":{"role":...}}.
                    col.matches = pat.matcher(name).matches();
                    cols.add(col);
                    continue;
                }

                // Object values recurse with the extended path so their leaves get full dotted
                // names.
                boolean visit = visit(pat, fieldValue.objVal, cols, childPath);
                if (!visit) {
                    //不支持脚本
                    return false;
                }
            } else if (child instanceof EsParserContextBase) {
                //递归处理
                boolean visit = visit(pat, (EsParserContextBase) child, cols, path);
                if (!visit) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 列信息
     */
    static class ColInfo {
        /**
         * Path from the top-level field down to this leaf; its first element is the name the
         * script assigns.
         */
        List<String> fullNames = new ArrayList<>();
        /**
         * Leaf field name, the last element of fullNames.
         */
        String name;
        /**
         * Raw text of the value as written in the body.
         */
        String value;
        boolean string;
        /**
         * True when the dotted path matched the keyword pattern, which makes this field part of
         * the guard.
         */
        boolean matches;
    }
}
