/*
 * Runs the generated EsLexer and EsParser over a string, and turns every lexer or parser error
 * into an IllegalArgumentException. parse reads one statement and checks that the whole input was
 * consumed. It then finds the node that names the API, classifies it as an EsStatementType, and
 * records that type and a TableStat mode mark on the root. parseMapping only reads and checks the
 * end. Each call builds a fresh lexer, parser and listener, so calls share no state.
 */
package com.alibaba.druid.sql.dialect.es.visitor;

import com.alibaba.druid.sql.dialect.es.ast.EsLexer;
import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsStatementType;
import com.alibaba.druid.stat.TableStat;

import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.RecognitionException;
import org.antlr.v4.runtime.Recognizer;
import org.antlr.v4.runtime.Token;

/**
 * Parses request text ("METHOD /uri", a newline, the body) into an EsParser tree.
 */
public class EsUtils {

    /**
     * A syntax error, or text left after the request, throws IllegalArgumentException. The root
     * carries "apiType" (the mark of a TableStat.Mode, 0 for a request of no mode) and "stmtType"
     * (the code of an EsStatementType).
     */
    public static EsParser.StatementContext parse(String request) {
        // The parser's error listener throws at the first syntax error, so statement() either
        // returns a complete tree or does not return at all.
        EsParser parser = parser(request);
        EsParser.StatementContext statement = parser.statement();
        // statement() can stop before the input ends, so trailing text would otherwise be dropped
        // without notice; end rejects it.
        end(parser);
        // The root's first child is the API rule that matched.
        ParserRuleContext api = (ParserRuleContext) statement.getChild(0);
        // These six rules only group alternatives, so the concrete alternative sits one level
        // down; without this unwrap, type would see the group and return other.
        if (api instanceof EsParser.QueryDataStatementContext || api instanceof EsParser.UpdateDataStatementContext
                || api instanceof EsParser.DeleteDataStatementContext || api instanceof EsParser.InsertDataStatementContext
                || api instanceof EsParser.TermvectorsStatementContext || api instanceof EsParser.QuerySchemaStatementContext) {
            api = (ParserRuleContext) api.getChild(0);
        }
        // stmtType stores the enum's code rather than the enum itself.
        EsStatementType type = type(api);
        statement.putAttribute("apiType", mode(type));
        statement.putAttribute("stmtType", type.getCode());
        return statement;
    }

    /**
     * A GET _mapping response, for EsSchemaVisitor.
     */
    public static EsParser.MappingResponseContext parseMapping(String response) {
        // This uses the same throwing parser and end check as parse, but the mapping tree gets no
        // attributes.
        EsParser parser = parser(response);
        EsParser.MappingResponseContext mapping = parser.mappingResponse();
        end(parser);
        return mapping;
    }

    private static EsParser parser(String text) {
        // One listener serves both lexer and parser; throwing from syntaxError ends the parse at
        // once and puts the first error's line, column and message into the exception.
        BaseErrorListener thrower = new BaseErrorListener() {
            @Override
            public void syntaxError(Recognizer<?, ?> recognizer, Object offendingSymbol, int line, int charPositionInLine, String msg, RecognitionException e) {
                throw new IllegalArgumentException("line " + line + ":" + charPositionInLine + " " + msg, e);
            }
        };
        EsLexer lexer = new EsLexer(CharStreams.fromString(text));
        // Removing the default listeners stops ANTLR from only printing errors to the console and
        // then carrying on with a repaired tree.
        lexer.removeErrorListeners();
        lexer.addErrorListener(thrower);
        EsParser parser = new EsParser(new CommonTokenStream(lexer));
        parser.removeErrorListeners();
        parser.addErrorListener(thrower);
        return parser;
    }

    private static void end(EsParser parser) {
        // LT(1) peeks at the next token without consuming it; after a full read it is EOF.
        Token next = parser.getTokenStream().LT(1);
        // Any token other than EOF means text remained, and the message gives its line, column and
        // text.
        if (next.getType() != Token.EOF) {
            throw new IllegalArgumentException("line " + next.getLine() + ":" + next.getCharPositionInLine() + " unexpected '" + next.getText() + "'");
        }
    }

    /**
     * The tests run in order and the first matching context class wins; any context not listed
     * falls through to other.
     */
    private static EsStatementType type(ParserRuleContext api) {
        if (api instanceof EsParser.QueryDataStatementSearchContext) return EsStatementType.searchDataQuery;
        if (api instanceof EsParser.QueryDataStatementByIdContext) return EsStatementType.getDataQuery;
        if (api instanceof EsParser.TermvectorsStaticStatementContext || api instanceof EsParser.TermvectorsDynamicStatementContext) return EsStatementType.termvectorsQuery;
        if (api instanceof EsParser.MtermvecotrsStatementContext) return EsStatementType.mtermvecotrsQuery;
        if (api instanceof EsParser.GetEnrichStatementContext) return EsStatementType.getEnrichQuery;
        if (api instanceof EsParser.ExecuteEnrichStatementContext) return EsStatementType.executeEnrichQuery;
        if (api instanceof EsParser.QueryDataRenderStatementContext) return EsStatementType.queryDataRenderQuery;
        if (api instanceof EsParser.QueryDataSearchShardsStatementContext) return EsStatementType.queryDataSearchShardsQuery;
        if (api instanceof EsParser.QuerySchemaStatementALLContext) return EsStatementType.querySchemaQuery;
        if (api instanceof EsParser.QueryDataStatementMGETContext) return EsStatementType.mgetQuery;
        if (api instanceof EsParser.QuerySchemaStatementIndexContext) return EsStatementType.searchMappingQuery;
        if (api instanceof EsParser.QueryDataStatementMSearchContext) return EsStatementType.msearchQuery;
        if (api instanceof EsParser.QueryDataStatementCountContext) return EsStatementType.countQuery;
        if (api instanceof EsParser.QueryDataStatementTermsEnumContext) return EsStatementType.termsEnumQuery;
        if (api instanceof EsParser.QueryDataStatementExplainContext) return EsStatementType.explainQuery;
        if (api instanceof EsParser.QueryDataStatementFieldCapsContext) return EsStatementType.fieldCapsQuery;
        if (api instanceof EsParser.QueryDataStatementRankEvalContext) return EsStatementType.rankEvalQuery;
        if (api instanceof EsParser.CreateIndexStatementContext) return EsStatementType.createIndex;
        if (api instanceof EsParser.UpdateIndexStatementContext) return EsStatementType.updateIndex;
        if (api instanceof EsParser.DeleteIndexStatementContext) return EsStatementType.deleteIndex;
        if (api instanceof EsParser.ReindexStatementContext) return EsStatementType.reIndex;
        if (api instanceof EsParser.CloseIndexStatementContext) return EsStatementType.closeIndex;
        if (api instanceof EsParser.OpenIndexStatementContext) return EsStatementType.openIndex;
        if (api instanceof EsParser.ShrinkIndexStatementContext) return EsStatementType.shrinkIndex;
        if (api instanceof EsParser.CloneIndexStatementContext) return EsStatementType.cloneIndex;
        if (api instanceof EsParser.RolloverIndexStatementContext) return EsStatementType.rolloverIndex;
        if (api instanceof EsParser.FreezeIndexStatementContext) return EsStatementType.freezeIndex;
        if (api instanceof EsParser.UnfreezeIndexStatementContext) return EsStatementType.unfreezeIndex;
        if (api instanceof EsParser.ResloveIndexStatementContext) return EsStatementType.resloveIndex;
        if (api instanceof EsParser.AutoScalingCreateOrUpdateStatementContext) return EsStatementType.scalingCreateOrUpdate;
        if (api instanceof EsParser.AutoScalingGetStatementContext) return EsStatementType.scalingGet;
        if (api instanceof EsParser.AutoScalingGetPolicyStatementContext) return EsStatementType.scalingGetPolicy;
        if (api instanceof EsParser.AutoScalingDeleteStatementContext) return EsStatementType.scaingDelete;
        if (api instanceof EsParser.DeleteEnrichStatementContext) return EsStatementType.deleteEnrich;
        if (api instanceof EsParser.CreateEnrichStatementContext) return EsStatementType.createEnrich;
        if (api instanceof EsParser.DeleteDataByIdStatementContext || api instanceof EsParser.DeleteDataByQueryStatementContext) return EsStatementType.deleteData;
        if (api instanceof EsParser.InsertDataStatementForm1Context || api instanceof EsParser.InsertDataStatementForm2Context) return EsStatementType.insertData;
        if (api instanceof EsParser.UpdateDataStatementByIdContext || api instanceof EsParser.UpdateDataStatementByQueryContext) return EsStatementType.updateData;
        if (api instanceof EsParser.BulkStatementContext) return EsStatementType.bulkData;
        return EsStatementType.other;
    }

    /**
     * Reads are Select, writes Insert, Update or Delete, index and policy work Alter; cat, cluster
     * and other requests have no mode (0, which no TableStat.Mode has).
     */
    private static int mode(EsStatementType type) {
        // Code ranges choose the mode: a code of 40 gives Select, 150 gives Alter, and 200 or more
        // is decided by the switch below.
        int code = type.getCode();
        // other and unknown are tested before the ranges, so whatever codes they carry never yield
        // a mode.
        if (type == EsStatementType.other || type == EsStatementType.unknown) return 0;
        if (code < 100) return TableStat.Mode.Select.mark;
        if (code < 200) return TableStat.Mode.Alter.mark;
        // At 200 and above only deleteData and updateData are named; every other type in that
        // range gets Insert.
        switch (type) {
            case deleteData:
                return TableStat.Mode.Delete.mark;
            case updateData:
                return TableStat.Mode.Update.mark;
            default:
                return TableStat.Mode.Insert.mark;
        }
    }
}
