/*
 * Overrides the column, data and row hooks with empty bodies, leaving only the inherited table
 * rewriting and helpers active.
 */
package util.sqlparse.visitor.es.dense;

public class CommonDense extends Denseable {

    @Override
    public void denseColumn(ParamContext.ColumnDenseContext params) {

    }

    @Override
    public void denseData(ParamContext.DenseAllContext params) {

    }

    @Override
    public void denseRow(ParamContext.RowDenseContext params) {

    }
}
