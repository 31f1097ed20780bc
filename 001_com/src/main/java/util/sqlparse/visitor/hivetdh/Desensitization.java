/*
 * Masks values in a Hive Thrift fetch result in place, one column at a time, for result columns
 * whose source schema, table and column match a configured rule. The constructor reads the rule's
 * three name patterns and the masking expression from params. downflowParseData walks the parsed
 * columns from paramMapParse and finds each column's table through its alias. It takes the schema
 * from schemaMap or the statement's default and checks all three with JdbcUtil.followRules. For
 * each match it sets isMatched in params, records the field ids in the shared maskFieldIds set,
 * and passes each 1-based position to executionExpression.
 */
package util.sqlparse.visitor.hivetdh;

import bean.Column;

import com.alibaba.druid.util.StringUtils;
import com.calrovo.masking.tools.MaskingUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.hive.service.rpc.thrift.TCLIService;
import org.apache.hive.service.rpc.thrift.TColumn;
import org.apache.hive.service.rpc.thrift.TDoubleColumn;
import org.apache.hive.service.rpc.thrift.TI16Column;
import org.apache.hive.service.rpc.thrift.TI32Column;
import org.apache.hive.service.rpc.thrift.TI64Column;
import org.apache.hive.service.rpc.thrift.TStringColumn;

import util.JdbcUtil;
import util.sqlparse.visitor.common.bean.SQLResult;

/**
 * 对匹配规则的列，在返回结果中应用脱敏表达式
 */
public class Desensitization {
    private SQLResult result;
    /**
     * Shared with the caller: holds the rule settings, the FetchResults_result to rewrite and the
     * maskFieldIds set, and receives the isMatched flag.
     */
    private Map params;
    /**
     * Parse output of the statement: default schema, column list, alias-to-table map and
     * table-to-schema map.
     */
    private Map paramMapParse;
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    private String expression;

    /**
     * The three rule patterns lose backquotes and surrounding spaces so they compare with the
     * unquoted names built below; the expression is kept as given.
     */
    public Desensitization(Map paramMap, Map params) {
        this.paramMapParse = paramMap;
        this.params = params;
        this.replaceSchema = getReplaceBackquote((String) params.get("replaceSchema"));
        this.replaceTable = getReplaceBackquote((String) params.get("replaceTable"));
        this.replaceColumn = getReplaceBackquote((String) params.get("replaceColumn"));
        this.expression = (String) params.get("expression");
    }

    public void downflowParseColumn() {
        downflowParseData();
    }

    /**
     * Does nothing when expression is null or empty; otherwise expects columnList, tableMap and
     * schemaMap in paramMapParse and FetchResults_result in params.
     */
    public void downflowParseData(){
        TCLIService.FetchResults_result result = (TCLIService.FetchResults_result)params.get("FetchResults_result");	
        TCLIService.GetResultSetMetadata_result metaData = (TCLIService.GetResultSetMetadata_result)params.get("GetResultSetMetadata_result");
        int position = -1;
		if(expression!=null&& !"".equals(expression)){
            String schema = (String) paramMapParse.get("schema");
            List<Column> columnList = (List<Column>) paramMapParse.get("columnList");
            Map<String, String> tableMap = (Map<String, String>) paramMapParse.get("tableMap");
            Map<String, String> schemaMap = (Map<String, String>) paramMapParse.get("schemaMap");
            Set<Integer> set = (Set<Integer>) params.get("maskFieldIds");
            for (int i = 0; i < columnList.size(); i++) {
                Column column = columnList.get(i);
                String columnObj = column.getColumnName();
                // Only names written as alias.name are checked, and only the first two parts are
                // used; with no dot the column is skipped. Example: t.`phone` gives alias t and
                // name phone.
                String[] cols = columnObj.split("\\.");
                if (cols.length >= 2) {
                    String alias = cols[0];
                    if (alias != null && alias.length() > 0) {
                        alias = alias.replaceAll("[\"`]", "");
                    }
                    String name = cols[1].replaceAll("[\"`]", "").trim();
                    String tableName = "";
                    // Lookup tries the exact alias, then the upper-cased alias; if neither is
                    // found tableName stays empty and is matched against the table rule as empty.
                    if (tableMap.containsKey(alias)) {
                        tableName = tableMap.get(alias).replaceAll("[\"`]", "").trim();
                    } else {
                        if (tableMap.containsKey(alias.toUpperCase())) {
                            tableName = tableMap.get(alias.toUpperCase()).replaceAll("[\"`]", "").trim();
                        }
                    }
                    // A schema recorded for the table wins over the default schema; either one is
                    // then unquoted and trimmed.
                    String schema_temp = schemaMap.get(tableName);
                    String schema_real = schema_temp == null ? schema : schema_temp;
                    if(schema_real!=null){
                        schema_real=schema_real.replaceAll("[\"`]", "").trim();
                    }
                    if (JdbcUtil.followRules(name, replaceColumn) && JdbcUtil.followRules(tableName, replaceTable) && JdbcUtil.followRules(schema_real, replaceSchema)) {

                        params.put("isMatched","true");
                        for (Integer fieldId : column.getFieldIds()) {
                            // A field already in maskFieldIds is skipped and a new one is added,
                            // so while the same set is passed a field is masked at most once; with
                            // no set, nothing is recorded or skipped.
                            if (set != null && set.contains(fieldId)) {
                                continue;
                            }
                            if (set != null) {
                                set.add(fieldId);
                            }
                            // Field ids are 0-based and positions 1-based: field id 2 gives
                            // position 3, which executionExpression reads back as column index 2.
                            position = fieldId + 1;
                            executionExpression(result,position);
                        }
                    }
                }
            }
        }       
    }

    /**
     * A position past the column count leaves the result untouched. Only string, double and 16-,
     * 32- and 64-bit integer columns are rewritten; other column kinds pass through unmasked.
     */
    private void executionExpression(TCLIService.FetchResults_result result,int position){
        if(result.getSuccess().getResults().getColumns().size() >= position){
                TColumn column = result.getSuccess().getResults().getColumns().get(position-1);
                if(column.getSetField() == TColumn._Fields.STRING_VAL){	
                    TStringColumn stringVal = column.getStringVal();
                    List<String> values = stringVal.getValues();
                    for(int i = 0; i < values.size();i++){
                        // A null from the masker keeps the original value; a non-null one is cast
                        // to the column's element type, so the expression must yield that type or
                        // a ClassCastException is thrown.
                        Object newVal = MaskingUtil.masking(values.get(i), expression);
                        if(newVal!=null){
                            values.set(i, (String)newVal);
                        }
                    }                  
                }else if(column.getSetField() == TColumn._Fields.DOUBLE_VAL){
                    TDoubleColumn doubleVal = column.getDoubleVal();
                    List<Double> values = doubleVal.getValues();
                    for(int i = 0; i < values.size();i++){
                        Object newVal = MaskingUtil.masking(values.get(i), expression);
                        if(newVal!=null){
                            values.set(i, (Double)newVal);
                        }
                    }   
                }else if(column.getSetField() == TColumn._Fields.I16_VAL){
                    TI16Column column1 = column.getI16Val();
                    List<Short> values = column1.getValues();
                    for(int i = 0; i < values.size();i++){
                        Object newVal = MaskingUtil.masking(values.get(i), expression);
                        if(newVal!=null){
                            values.set(i, (Short)newVal);
                        }
                    }   
                }else if(column.getSetField() == TColumn._Fields.I32_VAL){
                    TI32Column column1 = column.getI32Val();
                    List<Integer> values = column1.getValues();
                    for(int i = 0; i < values.size();i++){
                        Object newVal = MaskingUtil.masking(values.get(i), expression);
                        if(newVal!=null){
                            values.set(i, (Integer)newVal);
                        }
                    }   
                }else if(column.getSetField() == TColumn._Fields.I64_VAL){
                    TI64Column column1 = column.getI64Val();
                    List<Long> values = column1.getValues();
                    for(int i = 0; i < values.size();i++){
                        Object newVal = MaskingUtil.masking(values.get(i), expression);
                        if(newVal!=null){
                            values.set(i, (Long)newVal);
                        }
                    }         
                }
        }
    }

        
    /**
     * Null or empty input is returned as is; otherwise backquotes are removed and the result
     * trimmed.
     */
    private String getReplaceBackquote(String str) {
        return StringUtils.isEmpty(str) ? str : str.replaceAll("`", "").trim();
    }

}
