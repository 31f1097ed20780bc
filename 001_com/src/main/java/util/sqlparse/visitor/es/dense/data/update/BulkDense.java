/*
 * Limits the inherited table masking to bulk statements: denseTable casts the parsed root to a
 * statement and calls the parent's table masking only when that statement has a bulk clause.
 * Otherwise it does nothing. Column, row and data masking pass straight to the parent.
 */
package util.sqlparse.visitor.es.dense.data.update;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;

import util.sqlparse.visitor.es.dense.Denseable;
import util.sqlparse.visitor.es.dense.ParamContext;
import util.sqlparse.visitor.es.memo.ApiResult;

public class BulkDense extends Denseable {
    @Override
    public void denseTable(ParamContext.TableDenseContext params) {
        ApiResult api = params.getApi();
        // Assumes the stored root is a StatementContext; any other root type fails with
        // ClassCastException.
        EsParser.StatementContext statement = (EsParser.StatementContext) api.getStatement();
        EsParser.BulkStatementContext bulk = statement.bulkStatement();

        if (null != bulk) {
            super.denseTable(params);
        }
    }

    @Override
    public void denseColumn(ParamContext.ColumnDenseContext params) {
        super.denseColumn(params);
    }

    @Override
    public void denseRow(ParamContext.RowDenseContext params) {
        super.denseRow(params);
    }

    @Override
    public void denseData(ParamContext.DenseAllContext params) {
        super.denseData(params);
    }
}
