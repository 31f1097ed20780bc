/*
 * Holds what was pulled out of one parsed statement: its SQL mode, its statement type, the
 * connection, the root parse node, and the indexes, mappings and fields it names. The lists start
 * empty rather than null. Getters hand back the stored list itself, so callers can add to it, and
 * setters replace the reference.
 */
package util.sqlparse.visitor.es.memo;

import bean.DataBase;

import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;
import com.alibaba.druid.sql.dialect.es.ast.EsStatementType;
import com.alibaba.druid.stat.TableStat;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析到语法树后，提取到的基础信息
 */
public class ApiResult {
    /**
     * sql语句的类型
     */
    public TableStat.Mode apiType;
    /**
     * api类型
     */
    public EsStatementType stmtType;
    /**
     * 索引集合
     */
    private List<IndexMemo> schemas = new ArrayList<>();
    /**
     * Mapping集合
     */
    private List<MappingMemo> tables = new ArrayList<>();
    /**
     * 字段集合
     */
    private List<FieldMemo> fields = new ArrayList<>();
    /**
     * 语法树根节点
     */
    private EsParserContextBase statement;
    /**
     * 连接信息
     */
    public DataBase database;

    public List<IndexMemo> getSchemas() {
        return schemas;
    }

    public void setSchemas(List<IndexMemo> schemas) {
        this.schemas = schemas;
    }

    public List<MappingMemo> getTables() {
        return tables;
    }

    public void setTables(List<MappingMemo> tables) {
        this.tables = tables;
    }

    public List<FieldMemo> getFields() {
        return fields;
    }

    public void setFields(List<FieldMemo> fields) {
        this.fields = fields;
    }

    /**
     * Maskers such as UpdateDataDense cast this root to EsParser.StatementContext.
     */
    public EsParserContextBase getStatement() {
        return statement;
    }

    public void setStatement(EsParserContextBase statement) {
        this.statement = statement;
    }
}
