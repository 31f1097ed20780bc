/*
 * Rebuilds request text from a parse tree of REST-style search requests: an HTTP method, a URI
 * path, an optional query string, then JSON bodies. All output goes to one shared Printer. Each
 * visit method writes its node's parts in a fixed order. Key tokens pass through visitTerminal.
 * Braces, brackets, colons and commas come from small helpers such as lparen1 and rsquare. Child
 * lists are joined by the visitObjectRuleContextList overloads. The visit override ignores null
 * nodes and every method returns the same printer, so optional parts of a rule can be visited
 * without null checks. Many rules simply delegate to visitChildren, which prints their children
 * back to back with nothing in between.
 */
package com.alibaba.druid.sql.dialect.es.visitor;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserBaseVisitor;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * The printer itself is the visitor's result type. Every override appends to output and hands the
 * same instance back, so callers read the text from the printer rather than combining return
 * values.
 */
public class ESOutputVisitor extends EsParserBaseVisitor<Printer> {

    /**
     * The only state the methods share. Nothing here clears it, so visiting a second tree with the
     * same instance appends after the first tree's text.
     */
    private Printer output;

    /**
     * Starts with a fresh StringBuilderPrinter. The field is private and this class offers no
     * accessor, so the text is reached through the Printer returned by visit.
     */
    public ESOutputVisitor() {
        this.output = new StringBuilderPrinter();
    }

    /**
     * Appends to the caller's printer, so any text already in it stays in front of what this
     * visitor writes. A null printer fails only at the first append.
     */
    public ESOutputVisitor(Printer output) {
        this.output = output;
    }

    /**
     * Writes the path separator straight to the printer, so visitTerminal's token-type spacing
     * never applies to it.
     */
    Printer slash() {
        return output.append('/');
    }

    @Override
    public Printer visitStatement(EsParser.StatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitOtherStatement(EsParser.OtherStatementContext ctx) {
        // The method token's text is appended directly rather than visited, so visitTerminal's
        // spacing does not apply and the slash follows it immediately.
        output.append(ctx.httpMethod.getText());
        slash();
        // Segments are joined with '/'. For example, segments a, b and c print as a/b/c after the
        // leading slash.
        visitObjectRuleContextList(ctx.uriSeg(), "/");
        // visit ignores null, so an absent query string prints nothing. A present one ends with
        // its own newline in visitUriFragments, which is why the explicit line() below runs only
        // when it is absent.
        visit(ctx.uriFragments());
        if (ctx.uriFragments() == null) {
            line();
        }
        // The JSON object starts on the line after the request line. A missing obj prints nothing.
        return visit(ctx.obj());
    }

    @Override
    public Printer visitCreateIndexStatement(EsParser.CreateIndexStatementContext ctx) {
        // Same layout as visitOtherStatement, except that the path is a single index name instead
        // of a '/'-joined segment list.
        output.append(ctx.httpMethod.getText());
        slash();
        visit(ctx.indexName);
        visit(ctx.uriFragments());
        if (ctx.uriFragments() == null) {
            line();
        }
        return visit(ctx.createIndexStatementBody());
    }

    /**
     * Prints {mappings,aliases,settings}. The three lists are flattened in this fixed order and
     * comma-joined, so their order in the source text is not kept, and an empty body prints {}.
     */
    @Override
    public Printer visitCreateIndexStatementBody(EsParser.CreateIndexStatementBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.createIndexStatementMappings(),
                ctx.createIndexStatementAliases(),
                ctx.createIndexStatementSettings());
        return rparen();
    }

    @Override
    public Printer visitCreateIndexStatementMappings(EsParser.CreateIndexStatementMappingsContext ctx) {
        visit(ctx.MAPPINGS2());
        lparen1();
        visitObjectRuleContextList(ctx.createIndexStatementMappingsType());
        return rparen();
    }

    @Override
    public Printer visitCreateIndexStatementMappingsType(EsParser.CreateIndexStatementMappingsTypeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitUpdateIndexStatement(EsParser.UpdateIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitUpdateMappingStatementBody(EsParser.UpdateMappingStatementBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDeleteIndexStatement(EsParser.DeleteIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCloseIndexStatement(EsParser.CloseIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitOpenIndexStatement(EsParser.OpenIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitShrinkIndexStatement(EsParser.ShrinkIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCloneIndexStatement(EsParser.CloneIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitRolloverIndexStatement(EsParser.RolloverIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitUnfreezeIndexStatement(EsParser.UnfreezeIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFreezeIndexStatement(EsParser.FreezeIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitResloveIndexStatement(EsParser.ResloveIndexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataRenderStatement(EsParser.QueryDataRenderStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataSearchShardsStatement(EsParser.QueryDataSearchShardsStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDdlMappingProperties(EsParser.DdlMappingPropertiesContext ctx) {
        return visitObjectRuleContextList(ctx.ddlMappingPropertiesDefine(),
                ctx.ddlMappingPropertiesDynamic(),
                ctx.ddlMappingPropertiesDynamicTemplates(),
                ctx.createIndexStatementMeta(),
                ctx.ddlMappingPropertiesAll()
        );
    }

    @Override
    public Printer visitDdlMappingPropertiesDefine(EsParser.DdlMappingPropertiesDefineContext ctx) {
        visit(ctx.PROPERTIES());
        lparen1();
        visitObjectRuleContextList(ctx.ddlFieldDecl());
        return rparen();
    }

    @Override
    public Printer visitDdlFieldDecl(EsParser.DdlFieldDeclContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDdlField(EsParser.DdlFieldContext ctx) {
        return visitObjectRuleContextList(ctx.ddlFieldType(),
                ctx.ddlMappingPropertiesDefine(),
                ctx.pairs()
        );
    }

    @Override
    public Printer visitDdlFieldType(EsParser.DdlFieldTypeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQuerySchemaStatement(EsParser.QuerySchemaStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQuerySchemaStatementALL(EsParser.QuerySchemaStatementALLContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQuerySchemaStatementIndex(EsParser.QuerySchemaStatementIndexContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBulkStatement(EsParser.BulkStatementContext ctx) {
        visit(ctx.PUT());
        visit(ctx.POST());
        slash();
        EsParser.UriSegIndexContext indexName = ctx.indexName;
        // The index segment is optional: /index/_bulk or /_bulk.
        if (indexName != null) {
            visit(indexName);
            slash();
        }

        visit(ctx.BULK());
        visit(ctx.uriFragments());
        // The query string ends its own line; without one, a newline ends the request line.
        if (ctx.uriFragments() == null) {
            line();
        }
        // Entries are separated by newlines rather than commas, because each bulk entry is its own
        // body line. The final line() then ends the last entry, so two entries print as entry one,
        // newline, entry two, newline.
        visitObjectRuleContextList(ctx.bulkStatementBody(), "\n");
        return line();
    }

    @Override
    public Printer visitBulkStatementBody(EsParser.BulkStatementBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBulkStatementCreate(EsParser.BulkStatementCreateContext ctx) {
        lparen();
        visit(ctx.CREATE1());
        lparen1();
        visitObjectRuleContextList(ctx.bulkStatementIndexPart(), ctx.bulkStatementIdPart(), ctx.pairs());
        rparen();
        return rparen();
    }

    @Override
    public Printer visitBulkStatementDelete(EsParser.BulkStatementDeleteContext ctx) {
        lparen();
        visit(ctx.DELETE1());
        lparen1();
        visitObjectRuleContextList(ctx.bulkStatementIndexPart(), ctx.bulkStatementIdPart(), ctx.pairs());
        rparen();
        return rparen();
    }

    @Override
    public Printer visitBulkStatementIndex(EsParser.BulkStatementIndexContext ctx) {
        lparen();
        visit(ctx.INDEX());
        lparen1();
        visitObjectRuleContextList(ctx.bulkStatementIndexPart(), ctx.bulkStatementIdPart(), ctx.pairs());
        rparen();
        return rparen();
    }

    @Override
    public Printer visitBulkStatementUpdate(EsParser.BulkStatementUpdateContext ctx) {
        lparen();
        visit(ctx.UPDATE1());
        lparen1();
        visitObjectRuleContextList(ctx.bulkStatementIndexPart(), ctx.bulkStatementIdPart(), ctx.pairs());
        rparen();
        return rparen();
    }

    @Override
    public Printer visitBulkStatementDoc(EsParser.BulkStatementDocContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.bulkStatementDocItem(), ctx.bulkStatementDocItemSource());
        return rparen();
    }

    @Override
    public Printer visitBulkStatementDocItemSource(EsParser.BulkStatementDocItemSourceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBulkStatementDocItem(EsParser.BulkStatementDocItemContext ctx) {
        visit(ctx.DOC());
        lparen1();
        visitObjectRuleContextList(ctx.bulkStatementDocItemField(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitBulkStatementDocItemField(EsParser.BulkStatementDocItemFieldContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBulkStatementFields(EsParser.BulkStatementFieldsContext ctx) {
        return visitObjectRuleContextList(ctx.obj());
    }

    @Override
    public Printer visitBulkStatementScript(EsParser.BulkStatementScriptContext ctx) {
        lparen();
        List<EsParser.JvalueContext> jvalue = ctx.jvalue();
        if (jvalue != null && jvalue.size() > 0) {
            visit(ctx.SCRIPT(0));
            colon();
            visit(ctx.jvalue(0));
        }

        List<EsParser.PairsContext> pairs = ctx.pairs();
        if (pairs != null && pairs.size() > 0) {
            // The comma is written only when the script part was printed. A pairs-only script
            // gives {pairs} and a script-only one gives {SCRIPT:value}, with no stray comma either
            // way.
            if (jvalue != null && jvalue.size() > 0) {
                comma();
            }
            visitObjectRuleContextList(pairs);
        }
        return rparen();
    }

    @Override
    public Printer visitBulkStatementIndexPart(EsParser.BulkStatementIndexPartContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBulkStatementIdPart(EsParser.BulkStatementIdPartContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatement(EsParser.QueryDataStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementById(EsParser.QueryDataStatementByIdContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGET(EsParser.QueryDataStatementMGETContext ctx) {
        return visitHttp(ctx, EsParser.QueryDataStatementMGETBodyContext.class);
    }

    @Override
    public Printer visitQueryDataStatementMGETBody(EsParser.QueryDataStatementMGETBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementMGETDocs(), ctx.queryDataStatementMGETIds());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementMGETDocs(EsParser.QueryDataStatementMGETDocsContext ctx) {
        visit(ctx.DOCS());
        lsquare1();
        visitObjectRuleContextList(ctx.queryDataStatementMGETDoc());
        return rsquare();
    }

    @Override
    public Printer visitQueryDataStatementMGETDoc(EsParser.QueryDataStatementMGETDocContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementMGETDocSource(),
                ctx.queryDataStatementMGETStoredFields(),
                ctx.queryDataStatementMGETDocIndex(),
                ctx.queryDataStatementMGETDocType(),
                ctx.queryDataStatementMGETDocId(),
                ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementMGETDocId(EsParser.QueryDataStatementMGETDocIdContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGETDocIndex(EsParser.QueryDataStatementMGETDocIndexContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGETDocType(EsParser.QueryDataStatementMGETDocTypeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGETDocSource(EsParser.QueryDataStatementMGETDocSourceContext ctx) {
        visit(ctx.SOURCE1());
        colon();
        visitObjectRuleContextList(ctx.queryDataStatementMGETDocSourceBoolean(), ctx.queryDataStatementMGETDocSourceObj(), ctx.queryDataStatementMGETDocSourceArr());
        return output;
    }

    @Override
    public Printer visitQueryDataStatementMGETDocSourceBoolean(EsParser.QueryDataStatementMGETDocSourceBooleanContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGETDocSourceArr(EsParser.QueryDataStatementMGETDocSourceArrContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGETDocSourceObj(EsParser.QueryDataStatementMGETDocSourceObjContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementMGETDocIncldue(), ctx.queryDataStatementMGETDocExclude());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementMGETDocIncldue(EsParser.QueryDataStatementMGETDocIncldueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGETDocExclude(EsParser.QueryDataStatementMGETDocExcludeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGETStoredFields(EsParser.QueryDataStatementMGETStoredFieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMGETIds(EsParser.QueryDataStatementMGETIdsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementMSearch(EsParser.QueryDataStatementMSearchContext ctx) {
        return visitHttpND(ctx, EsParser.QueryDataStatementMSearchBodyContext.class);
    }

    @Override
    public Printer visitQueryDataStatementMSearchBody(EsParser.QueryDataStatementMSearchBodyContext ctx) {
        return visitObjectRuleContextList(ctx.children, "\n");
    }

    @Override
    public Printer visitQueryDataStatementMSearchEmpty(EsParser.QueryDataStatementMSearchEmptyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementCount(EsParser.QueryDataStatementCountContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementCountBody(EsParser.QueryDataStatementCountBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementTermsEnum(EsParser.QueryDataStatementTermsEnumContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementTermsEnumBody(EsParser.QueryDataStatementTermsEnumBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementTermsEnumField(), ctx.queryDataStatementTermsEnumValue(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementTermsEnumField(EsParser.QueryDataStatementTermsEnumFieldContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementTermsEnumValue(EsParser.QueryDataStatementTermsEnumValueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementExplain(EsParser.QueryDataStatementExplainContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementExplainBody(EsParser.QueryDataStatementExplainBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementFieldCaps(EsParser.QueryDataStatementFieldCapsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementFieldCapsBody(EsParser.QueryDataStatementFieldCapsBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementSearchBodyRuntimeMappings(),
                ctx.queryDataStatementFieldCapsBodyIndexFiter()
        );
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementFieldCapsBodyIndexFiter(EsParser.QueryDataStatementFieldCapsBodyIndexFiterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementRankEval(EsParser.QueryDataStatementRankEvalContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementRankEvalBody(EsParser.QueryDataStatementRankEvalBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementRankEvalRequests(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementRankEvalRequests(EsParser.QueryDataStatementRankEvalRequestsContext ctx) {
        visit(ctx.REQUESTS());
        lsquare1();
        visitObjectRuleContextList(ctx.queryDataStatementRankEvalRequestBody());
        return rsquare();
    }

    @Override
    public Printer visitQueryDataStatementRankEvalRequestBody(EsParser.QueryDataStatementRankEvalRequestBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementRankEvalRequest(), ctx.queryDataStatementRankEvalRatings(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementRankEvalRequest(EsParser.QueryDataStatementRankEvalRequestContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementRankEvalRatings(EsParser.QueryDataStatementRankEvalRatingsContext ctx) {
        visit(ctx.RATINGS());
        lsquare1();
        visitObjectRuleContextList(ctx.queryDataStatementRankEvalRating());
        return rsquare();
    }

    @Override
    public Printer visitQueryDataStatementRankEvalRating(EsParser.QueryDataStatementRankEvalRatingContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementRankEvalRatingIndex(), ctx.queryDataStatementRankEvalRatingId(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementRankEvalRatingIndex(EsParser.QueryDataStatementRankEvalRatingIndexContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementRankEvalRatingId(EsParser.QueryDataStatementRankEvalRatingIdContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearch(EsParser.QueryDataStatementSearchContext ctx) {
        return visitHttp(ctx, EsParser.QueryDataStatementSearchBodyContext.class);
    }


    @Override
    public Printer visitQueryDataStatementSearchBody(EsParser.QueryDataStatementSearchBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryDataStatementSearchBodyDocValueFields(),
                ctx.pairs(),
                ctx.queryDataStatementSearchBodyFields(),
                ctx.queryDataStatementSearchBodyQuery(),
                ctx.queryDataStatementSearchBodyRuntimeMappings(),
                ctx.queryDataStatementSearchBodySource(),
                ctx.queryDataStatementSearchBodyAgg(),
                ctx.queryDataStatementSearchBodyStoredFields(),
                ctx.queryDataStatementSearchBodyIndicesBoost(),
                ctx.queryDataStatementSearchBodyIndexTypes()
        );
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyDocValueFields(EsParser.QueryDataStatementSearchBodyDocValueFieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldExpr(EsParser.FieldExprContext ctx) {
        return visitObjectRuleContextList(ctx.field());
    }

    @Override
    public Printer visitField(EsParser.FieldContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldString(EsParser.FieldStringContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldObj(EsParser.FieldObjContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.fieldNameExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyStoredFields(EsParser.QueryDataStatementSearchBodyStoredFieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyIndicesBoost(EsParser.QueryDataStatementSearchBodyIndicesBoostContext ctx) {
        visit(ctx.INDICES_BOOST());
        lsquare1();
        visitObjectRuleContextList(ctx.queryDataStatementSearchBodyIndicesBoostItem(), ctx.pairs());
        return rsquare();
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyIndicesBoostItem(EsParser.QueryDataStatementSearchBodyIndicesBoostItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyIndexTypes(EsParser.QueryDataStatementSearchBodyIndexTypesContext ctx) {
        return visitObjectRuleContextList(ctx.queryDataStatementSearchBodyIndex(), ctx.queryDataStatementSearchBodyType());
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyRuntimeMappings(EsParser.QueryDataStatementSearchBodyRuntimeMappingsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyRuntimeMappingObj(EsParser.QueryDataStatementSearchBodyRuntimeMappingObjContext ctx) {
        visit(ctx.RUNTIME_MAPPINGS1());
        lparen1();
        visitObjectRuleContextList(ctx.queryDataStatementSearchBodyRuntimeMappingObjFieldExpr());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyRuntimeMappingObjFieldExpr(EsParser.QueryDataStatementSearchBodyRuntimeMappingObjFieldExprContext ctx) {
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.queryDataStatementSearchBodyRuntimeMappingObjFieldExprType(), ctx.queryDataStatementSearchBodyRuntimeMappingObjFieldExprScript());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyRuntimeMappingObjFieldExprType(EsParser.QueryDataStatementSearchBodyRuntimeMappingObjFieldExprTypeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyRuntimeMappingObjFieldExprScript(EsParser.QueryDataStatementSearchBodyRuntimeMappingObjFieldExprScriptContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyRuntimeMappingsArr(EsParser.QueryDataStatementSearchBodyRuntimeMappingsArrContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitRunTimeMappingFieldExprs(EsParser.RunTimeMappingFieldExprsContext ctx) {
        return visitObjectRuleContextList(ctx.runtimeMappingField());
    }

    @Override
    public Printer visitRuntimeMappingField(EsParser.RuntimeMappingFieldContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.string(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyQuery(EsParser.QueryDataStatementSearchBodyQueryContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyFields(EsParser.QueryDataStatementSearchBodyFieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyAgg(EsParser.QueryDataStatementSearchBodyAggContext ctx) {
        visit(ctx.AGGS());
        visit(ctx.AGGREGATIONS());
        lparen1();
        visitObjectRuleContextList(ctx.queryDataStatementSearchBodyAggBody());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementSearchBodyAggBody(EsParser.QueryDataStatementSearchBodyAggBodyContext ctx) {
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.aggs(), ctx.queryDataStatementSearchBodyAgg(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitQueryDataStatementSearchSort(EsParser.QueryDataStatementSearchSortContext ctx) {
        visit(ctx.SORT());
        lparen1();
        visitObjectRuleContextList(ctx.sortField());
        return rparen();
    }

    @Override
    public Printer visitSortField(EsParser.SortFieldContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryDataStatementSearchBodySource(EsParser.QueryDataStatementSearchBodySourceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSourceFieldExpr(EsParser.SourceFieldExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSourceFieldBoolenExpr(EsParser.SourceFieldBoolenExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSourceFieldWildcardPatternExpr(EsParser.SourceFieldWildcardPatternExprContext ctx) {
        visit(ctx.fieldName);
        return visit(ctx.fieldNames);
    }

    @Override
    public Printer visitSourceFieldObjectExpr(EsParser.SourceFieldObjectExprContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.sourceFieldIncludeExpr(), ctx.sourceFieldExcludeExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitSourceFieldIncludeExpr(EsParser.SourceFieldIncludeExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSourceFieldExcludeExpr(EsParser.SourceFieldExcludeExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitInsertDataStatement(EsParser.InsertDataStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitInsertDataStatementForm1(EsParser.InsertDataStatementForm1Context ctx) {
        return visitHttp(ctx, EsParser.CuDataStatementBodyContext.class);
    }

    @Override
    public Printer visitInsertDataStatementForm2(EsParser.InsertDataStatementForm2Context ctx) {
        return visitHttp(ctx, EsParser.CuDataStatementBodyContext.class);
    }

    @Override
    public Printer visitUpdateDataStatement(EsParser.UpdateDataStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitUpdateDataStatementById(EsParser.UpdateDataStatementByIdContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitUpdateDataStatementPart1(EsParser.UpdateDataStatementPart1Context ctx) {
        return visitHttp(ctx, EsParser.CuDataStatementBodyContext.class);
    }

    @Override
    public Printer visitUpdateDataStatementPart2(EsParser.UpdateDataStatementPart2Context ctx) {
        return visitHttp(ctx, EsParser.CuDataStatementBodyContext.class);
    }

    @Override
    public Printer visitUpdateDataStatementByQuery(EsParser.UpdateDataStatementByQueryContext ctx) {
        return visitHttp(ctx, EsParser.UpdateDataStatementByQueryBodyContext.class);
    }

    @Override
    public Printer visitUpdateDataStatementByQueryBody(EsParser.UpdateDataStatementByQueryBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.queryBody(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitDeleteDataStatement(EsParser.DeleteDataStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDeleteDataByIdStatement(EsParser.DeleteDataByIdStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDeleteDataByQueryStatement(EsParser.DeleteDataByQueryStatementContext ctx) {
        return visitHttp(ctx, EsParser.QueryBodyContext.class);
    }

    @Override
    public Printer visitCuDataStatementBody(EsParser.CuDataStatementBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCuDataStatementValue(EsParser.CuDataStatementValueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCuDataStatementObjValue(EsParser.CuDataStatementObjValueContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.cuDataStatementObjValuePair());
        return rparen();
    }

    @Override
    public Printer visitCuDataStatementArrayValue(EsParser.CuDataStatementArrayValueContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.cuDataStatementValue());
        return rsquare();
    }

    @Override
    public Printer visitCuDataStatementObjValuePair(EsParser.CuDataStatementObjValuePairContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCuDataStatementFieldScript(EsParser.CuDataStatementFieldScriptContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryBody(EsParser.QueryBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryFilter(EsParser.QueryFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitComboundFilter(EsParser.ComboundFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitNsetedFilter(EsParser.NsetedFilterContext ctx) {
        visit(ctx.NESTED());
        lparen1();
        visitObjectRuleContextList(ctx.nsetedFilterItem());
        return rparen();
    }

    @Override
    public Printer visitNsetedFilterItem(EsParser.NsetedFilterItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitNsetedFilterItemPath(EsParser.NsetedFilterItemPathContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBoostingFilter(EsParser.BoostingFilterContext ctx) {
        visit(ctx.BOOSTING());
        lparen1();
        visitObjectRuleContextList(ctx.boostingFilterBody(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitBoostingFilterBody(EsParser.BoostingFilterBodyContext ctx) {
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.comboundFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitHasChildFilter(EsParser.HasChildFilterContext ctx) {
        visit(ctx.HAS_CHILD());
        lparen1();
        visitObjectRuleContextList(ctx.queryBody(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitHasParentFilter(EsParser.HasParentFilterContext ctx) {
        visit(ctx.HAS_PARENT());
        lparen1();
        visitObjectRuleContextList(ctx.queryBody(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitParentIdFilter(EsParser.ParentIdFilterContext ctx) {
        visit(ctx.PARENT_ID());
        lparen1();
        visitObjectRuleContextList(ctx.queryBody(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitBoolFilter(EsParser.BoolFilterContext ctx) {
        visit(ctx.BOOL());
        lparen1();
        visitObjectRuleContextList(ctx.comboundFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitMustFilter(EsParser.MustFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMustFilterN(EsParser.MustFilterNContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.mustFilter1());
        return rsquare();
    }

    @Override
    public Printer visitMustFilter1(EsParser.MustFilter1Context ctx) {
        lparen();
        visitObjectRuleContextList(ctx.comboundFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitFilterFilter(EsParser.FilterFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFilterFilterN(EsParser.FilterFilterNContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.filterFilter1());
        return rsquare();
    }

    @Override
    public Printer visitFilterFilter1(EsParser.FilterFilter1Context ctx) {
        lparen();
        visitObjectRuleContextList(ctx.comboundFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitShouldFilter(EsParser.ShouldFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitShouldFilterN(EsParser.ShouldFilterNContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.shouldFilter1());
        return rsquare();
    }

    @Override
    public Printer visitShouldFilter1(EsParser.ShouldFilter1Context ctx) {
        lparen();
        visitObjectRuleContextList(ctx.comboundFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitConstantScoreFilter(EsParser.ConstantScoreFilterContext ctx) {
        visit(ctx.CONSTANT_SCORE());
        lparen1();
        visitObjectRuleContextList(ctx.comboundFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitDismaxFilter(EsParser.DismaxFilterContext ctx) {
        visit(ctx.DIS_MAX());
        lparen1();
        visitObjectRuleContextList(ctx.dismaxFilterQueriesBody(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitDismaxFilterQueriesBody(EsParser.DismaxFilterQueriesBodyContext ctx) {
        visit(ctx.QUERIES());
        lsquare1();
        visitObjectRuleContextList(ctx.dismaxFilterQueriesBodyItems());
        return rsquare();
    }

    @Override
    public Printer visitDismaxFilterQueriesBodyItems(EsParser.DismaxFilterQueriesBodyItemsContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.comboundFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitFunctionScoreFilter(EsParser.FunctionScoreFilterContext ctx) {
        visit(ctx.FUNCTION_SCORE());
        lparen1();
        visitObjectRuleContextList(ctx.queryBody(), ctx.queryFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitLeafFilter(EsParser.LeafFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitLeafMatchAllFilter(EsParser.LeafMatchAllFilterContext ctx) {
        visit(ctx.MATCH_ALL());
        lparen1();
        visitObjectRuleContextList(ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitLeafMatchNoneFilter(EsParser.LeafMatchNoneFilterContext ctx) {
        visit(ctx.MATCH_NONE());
        lparen1();
        visitObjectRuleContextList(ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitLeafMatchFilter(EsParser.LeafMatchFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilter(EsParser.IntervalFilterContext ctx) {
        visit(ctx.INTERVALS());
        lparen1();
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.intervalFilterItem());
        rparen();
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterRuleAnyOf(EsParser.IntervalFilterRuleAnyOfContext ctx) {
        visit(ctx.ANYOF());
        lparen1();
        visitObjectRuleContextList(ctx.intervalFilterRuleFilter(), ctx.intervalFilterRuleInterval());
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterRuleAllOf(EsParser.IntervalFilterRuleAllOfContext ctx) {
        visit(ctx.ALLOF());
        lparen1();
        visitObjectRuleContextList(ctx.intervalFilterRuleFilter(), ctx.intervalFilterRuleInterval(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterRuleMatch(EsParser.IntervalFilterRuleMatchContext ctx) {
        visit(ctx.MATCH());
        lparen1();
        visitObjectRuleContextList(ctx.intervalFilterRuleFilter(),
                ctx.intervalFilterRuleMatchQuery(),
                ctx.pairs(),
                ctx.intervalFilterRuleMatchUseField());
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterRuleMatchQuery(EsParser.IntervalFilterRuleMatchQueryContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterRuleMatchUseField(EsParser.IntervalFilterRuleMatchUseFieldContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterRulePrefix(EsParser.IntervalFilterRulePrefixContext ctx) {
        visit(ctx.PREFIX());
        lparen1();
        visitObjectRuleContextList(ctx.intervalFilterRulePrefixPrefix(),
                ctx.intervalFilterRuleMatchUseField(),
                ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterRulePrefixPrefix(EsParser.IntervalFilterRulePrefixPrefixContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterRuleWildcard(EsParser.IntervalFilterRuleWildcardContext ctx) {
        visit(ctx.WILDCARD());
        lparen1();
        visitObjectRuleContextList(ctx.intervalFilterRuleWildcardPattern(), ctx.intervalFilterRuleMatchUseField(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterRuleWildcardPattern(EsParser.IntervalFilterRuleWildcardPatternContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterRuleFuzzy(EsParser.IntervalFilterRuleFuzzyContext ctx) {
        visit(ctx.FUZZY());
        lparen1();
        visitObjectRuleContextList(ctx.intervalFilterRuleMatchUseField(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterRuleFilter(EsParser.IntervalFilterRuleFilterContext ctx) {
        visit(ctx.FILTER());
        lparen1();
        visitObjectRuleContextList(ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterRuleInterval(EsParser.IntervalFilterRuleIntervalContext ctx) {
        visit(ctx.INTERVALS());
        lparen1();
        visitObjectRuleContextList(ctx.intervalFilterIntervalItem());
        return rparen();
    }

    @Override
    public Printer visitIntervalFilterItem(EsParser.IntervalFilterItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterIntervalItem(EsParser.IntervalFilterIntervalItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterIntervalRuleAnyOf(EsParser.IntervalFilterIntervalRuleAnyOfContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterIntervalRuleAllOf(EsParser.IntervalFilterIntervalRuleAllOfContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterIntervalRuleMatch(EsParser.IntervalFilterIntervalRuleMatchContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterIntervalRulePrefix(EsParser.IntervalFilterIntervalRulePrefixContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterIntervalRuleWildcard(EsParser.IntervalFilterIntervalRuleWildcardContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIntervalFilterIntervalRuleFuzzy(EsParser.IntervalFilterIntervalRuleFuzzyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFilterMatch(EsParser.FilterMatchContext ctx) {
        visit(ctx.MATCH());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterMatchBoolPrefix(EsParser.FilterMatchBoolPrefixContext ctx) {
        visit(ctx.MATCH_BOOL_PREFIX());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterMatchPhrase(EsParser.FilterMatchPhraseContext ctx) {
        visit(ctx.MATCH_PHRASE());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterMatchPhrasePrefix(EsParser.FilterMatchPhrasePrefixContext ctx) {
        visit(ctx.MATCH_PHRASE_PREFIX());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterCombinedFields(EsParser.FilterCombinedFieldsContext ctx) {
        visit(ctx.COMBINED_FIELDS());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterMultiMatch(EsParser.FilterMultiMatchContext ctx) {
        visit(ctx.MULTI_MATCH());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterCommon(EsParser.FilterCommonContext ctx) {
        visit(ctx.COMMON());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterQueryString(EsParser.FilterQueryStringContext ctx) {
        visit(ctx.QUERY_STRING());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterSimpleQueryString(EsParser.FilterSimpleQueryStringContext ctx) {
        visit(ctx.SIMPLE_QUERY_STRING());
        lparen1();
        visitObjectRuleContextList(ctx.fieldQueryFilter());
        return rparen();
    }

    @Override
    public Printer visitLeafTermFilter(EsParser.LeafTermFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFilterExists(EsParser.FilterExistsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFilterFuzzy(EsParser.FilterFuzzyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldFuzzyExactFilter(EsParser.FieldFuzzyExactFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFilterTermFilter(EsParser.FilterTermFilterContext ctx) {
        visit(ctx.TERM());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitFilterIds(EsParser.FilterIdsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFilterPrefix(EsParser.FilterPrefixContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitRangeFilter(EsParser.RangeFilterContext ctx) {
        visit(ctx.RANGE());
        lparen1();
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.pairs(), ctx.rangeFilterGT(), ctx.rangeFilterLT());
        rparen();
        return rparen();
    }


    @Override
    public Printer visitRangeFilterGT(EsParser.RangeFilterGTContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitRangeFilterLT(EsParser.RangeFilterLTContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitRegexpFilter(EsParser.RegexpFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermsFilter(EsParser.TermsFilterContext ctx) {
        visit(ctx.TERMS());
        colon();
        List<ParserRuleContext> children = new SimpleList<>();
        if (ctx.termsFilterFieldN() != null) {
            children.add(ctx.termsFilterFieldN());
        }
        if (ctx.termsFilterField1() != null) {
            children.add(ctx.termsFilterField1());
        }
        return visitObjectRuleContextList(children);
    }

    @Override
    public Printer visitTermsFilterField1(EsParser.TermsFilterField1Context ctx) {
        lparen();
        visitObjectRuleContextList(ctx.termsFilterField());
        return rparen();
    }

    @Override
    public Printer visitTermsFilterFieldN(EsParser.TermsFilterFieldNContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.termsFilterFieldNItem());
        return rsquare();
    }

    @Override
    public Printer visitTermsFilterFieldNItem(EsParser.TermsFilterFieldNItemContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.fieldNameExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitTermsFilterField(EsParser.TermsFilterFieldContext ctx) {
        return visitObjectRuleContextList(ctx.termsFilterFieldItem1(), ctx.termsFilterFieldItem(), ctx.pairs());
    }

    @Override
    public Printer visitTermsFilterFieldItem1(EsParser.TermsFilterFieldItem1Context ctx) {
        return visitObjectRuleContextList(ctx.fieldNameExpr(), ctx.pairs());
    }

    @Override
    public Printer visitTermsFilterFieldItem(EsParser.TermsFilterFieldItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermsFilterFieldValueString(EsParser.TermsFilterFieldValueStringContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermsFilterFieldValueArray(EsParser.TermsFilterFieldValueArrayContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermsFilterFieldValueLookup(EsParser.TermsFilterFieldValueLookupContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.pathExpr(), ctx.idExpr(), ctx.indexExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitTermsFilterFieldNameArray(EsParser.TermsFilterFieldNameArrayContext ctx) {
        visit(ctx.fieldName);
        colon();
        lsquare();
        visitObjectRuleContextList(ctx.string());
        return rsquare();
    }

    @Override
    public Printer visitIndexExpr(EsParser.IndexExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitPathExpr(EsParser.PathExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitIdExpr(EsParser.IdExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermsetFilter(EsParser.TermsetFilterContext ctx) {
        visit(ctx.TERMS_SET());
        lparen1();
        visitObjectRuleContextList(ctx.termsetFilterItem());
        return rparen();
    }

    @Override
    public Printer visitTermsetFilterItem(EsParser.TermsetFilterItemContext ctx) {
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.termsetFilterTerms());
        return rparen();
    }

    @Override
    public Printer visitTermsetFilterTerms(EsParser.TermsetFilterTermsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermTypeFilter(EsParser.TermTypeFilterContext ctx) {
        visit(ctx.TYPE2());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitWildcardFilter(EsParser.WildcardFilterContext ctx) {
        visit(ctx.WILDCARD());
        lparen1();
        visitObjectRuleContextList(ctx.fieldFilter());
        return rparen();
    }

    @Override
    public Printer visitLeafGeoFilter(EsParser.LeafGeoFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoBoundingBoxFilter(EsParser.GeoBoundingBoxFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoBoundingBoxFilterField(EsParser.GeoBoundingBoxFilterFieldContext ctx) {
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitGeoDistanceFilter(EsParser.GeoDistanceFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoDistanceFilterField(EsParser.GeoDistanceFilterFieldContext ctx) {
        return visitObjectRuleContextList(ctx.fieldNameExpr(), ctx.pairs());
    }

    @Override
    public Printer visitGeoPolygonFilter(EsParser.GeoPolygonFilterContext ctx) {
        visit(ctx.GEO_POLYGON());
        lparen1();
        visitObjectRuleContextList(ctx.geoPolygonFilterField());
        return rparen();
    }

    @Override
    public Printer visitGeoPolygonFilterField(EsParser.GeoPolygonFilterFieldContext ctx) {
        if (ctx.v1 != null) {
            visit(ctx.NAME1());
            colon();
            visit(ctx.v1);
        }

        if (ctx.v2 != null) {
            visit(ctx.VALIDATION_METHOD());
            colon();
            visit(ctx.v2);
        }

        if (ctx.fieldName != null) {
            visit(ctx.fieldName);
            colon();
            visit(ctx.jvalue());
        }
        return output;
    }

    @Override
    public Printer visitGeoShapeFilter(EsParser.GeoShapeFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoShapeFilterField(EsParser.GeoShapeFilterFieldContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitLeafShapeFilter(EsParser.LeafShapeFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitShapeFilter(EsParser.ShapeFilterContext ctx) {
        visit(ctx.SHAPE());
        lparen1();
        visitObjectRuleContextList(ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitSpanQuery(EsParser.SpanQueryContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanFilter(EsParser.SpanFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanNearFilter(EsParser.SpanNearFilterContext ctx) {
        visit(ctx.SPAN_NEAR());
        lparen1();
        visitObjectRuleContextList(ctx.spanNearFilterClausesPart(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitSpanNearFilterClausesPart(EsParser.SpanNearFilterClausesPartContext ctx) {
        visit(ctx.CLAUSES());
        lsquare1();
        visitObjectRuleContextList(ctx.spanNearFilterClausesPartItem());
        return rsquare();
    }


    @Override
    public Printer visitSpanNotFilter(EsParser.SpanNotFilterContext ctx) {
        visit(ctx.SPAN_NOT());
        lparen1();
        visitObjectRuleContextList(ctx.spanNotFilterIncludePart(), ctx.spanNotFilterExcludePart(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitSpanNotFilterIncludePart(EsParser.SpanNotFilterIncludePartContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanNotFilterExcludePart(EsParser.SpanNotFilterExcludePartContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanOrFilter(EsParser.SpanOrFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanOrFilterClausesPart(EsParser.SpanOrFilterClausesPartContext ctx) {
        visit(ctx.CLAUSES());
        colon();
        lsquare();
        if (ctx.spanTermFilter() != null) {
            List<EsParser.SpanTermFilterContext> spanTermFilter = ctx.spanTermFilter();

            for (int i = 0; i < spanTermFilter.size(); i++) {
                lparen();
                visit(spanTermFilter.get(i));
                rparen();

                // The comma is skipped after the last element, so one term gives [{t1}] and none
                // gives [].
                if (i != spanTermFilter.size() - 1) {
                    comma();
                }
            }
        }
        return rsquare();
    }

    @Override
    public Printer visitSpanTermFilter(EsParser.SpanTermFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanWithinFilter(EsParser.SpanWithinFilterContext ctx) {
        visit(ctx.SPAN_WITHIN());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.spanWithinFilterPart());
        return rparen();
    }

    @Override
    public Printer visitSpanWithinFilterPart(EsParser.SpanWithinFilterPartContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanContainingFilter(EsParser.SpanContainingFilterContext ctx) {
        visit(ctx.SPAN_CONTAINING());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.spanContainingFilterPart());
        return rparen();
    }

    @Override
    public Printer visitSpanContainingFilterPart(EsParser.SpanContainingFilterPartContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanFiledMaskingFilter(EsParser.SpanFiledMaskingFilterContext ctx) {
        visit(ctx.SPAN_FIELD_MASKING());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.spanQuery(), ctx.fieldSimpleFilter(), ctx.pairs());
        return rparen();
    }


    @Override
    public Printer visitSpanFirstFilter(EsParser.SpanFirstFilterContext ctx) {
        visit(ctx.SPAN_FIRST());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.spanFirstFilterPart(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitSpanFirstFilterPart(EsParser.SpanFirstFilterPartContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSpanMultiFilter(EsParser.SpanMultiFilterContext ctx) {
        visit(ctx.SPAN_MULTI());
        colon();
        lparen();
        visit(ctx.MATCH());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.spanMultiFilterPart(), ctx.pairs());
        rparen();
        return rparen();
    }

    @Override
    public Printer visitSpanMultiFilterPart(EsParser.SpanMultiFilterPartContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitLeafOtherFilter(EsParser.LeafOtherFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDistanceFeatureFilter(EsParser.DistanceFeatureFilterContext ctx) {
        visit(ctx.DISTANCE_FEATURE());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.fieldNameExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitMoreLikeThisFilter(EsParser.MoreLikeThisFilterContext ctx) {
        visit(ctx.MORE_LIKE_THIS());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.fieldsNamesExpr(), ctx.fieldLikeExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitFieldValueExpr(EsParser.FieldValueExprContext ctx) {
        visit(ctx.fieldName);
        lparen1();
        List<ParserRuleContext> list = new SimpleList();
        list.addAll(ctx.fieldValueExpr1());
        list.addAll(ctx.pairs());
        visitObjectRuleContextList(list);
        return rparen();
    }

    @Override
    public Printer visitFieldValueExpr1(EsParser.FieldValueExpr1Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitPercolateFilter(EsParser.PercolateFilterContext ctx) {
        visit(ctx.PERCOLATE());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.fieldNameExpr(),
                ctx.fieldDocuments(),
                ctx.fieldDocument(),
                ctx.fieldIndex1(),
                ctx.fieldId1(),
                ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitRankFeatureFilter(EsParser.RankFeatureFilterContext ctx) {
        visit(ctx.RANK_FEATURE());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.fieldNameExpr(),
                ctx.fieldDocuments(),
                ctx.fieldDocument(),
                ctx.fieldIndex1(),
                ctx.fieldId1(),
                ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitScriptFilter(EsParser.ScriptFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitScriptFilterScriptSimple(EsParser.ScriptFilterScriptSimpleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitScriptFilterSourceValue(EsParser.ScriptFilterSourceValueContext ctx) {
        lparen();
        List<EsParser.StringContext> string = ctx.string();
        if (string != null) {
            for (int i = 0; i < string.size(); i++) {
                visit(ctx.SOURCE2(i));
                colon();
                visit(string.get(i));
                if (i != string.size() - 1) {
                    comma();
                }
            }
        }

        List<EsParser.PairsContext> pairs = ctx.pairs();
        if (ctx.pairs() != null && pairs.size() > 0) {
            // A comma separates the two groups only when both printed something. For example, two
            // strings and one pair give {S:a,S:b,pair}.
            if (string != null && string.size() > 0) {
                comma();
            }
            for (int i = 0; i < pairs.size(); i++) {
                visit(pairs.get(i));
                if (i != pairs.size() - 1) {
                    comma();
                }
            }
        }
        return rparen();
    }

    @Override
    public Printer visitScriptScoreFilter(EsParser.ScriptScoreFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitPinnedFilter(EsParser.PinnedFilterContext ctx) {
        visit(ctx.PINNED());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.pinnedFilterDocs(),
                ctx.pinnedFilterOrganic(),
                ctx.pinnedFilterIds(),
                ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitPinnedFilterOrganic(EsParser.PinnedFilterOrganicContext ctx) {
        visit(ctx.ORGANIC());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.queryFilter());
        return rparen();
    }

    @Override
    public Printer visitPinnedFilterDocs(EsParser.PinnedFilterDocsContext ctx) {
        visit(ctx.DOCS());
        colon();
        lsquare();
        visitObjectRuleContextList(ctx.pinnedFilterDocsItem());
        return rsquare();
    }

    @Override
    public Printer visitPinnedFilterDocsItem(EsParser.PinnedFilterDocsItemContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.fieldId(), ctx.fieldIndex(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitPinnedFilterIds(EsParser.PinnedFilterIdsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAggs(EsParser.AggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBucketAggs(EsParser.BucketAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitReindexStatement(EsParser.ReindexStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitReindexStatementBody(EsParser.ReindexStatementBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitReindexStatementSection(EsParser.ReindexStatementSectionContext ctx) {
        visit(ctx.string());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.reindexStatementSectionIndex(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitReindexStatementSectionIndex(EsParser.ReindexStatementSectionIndexContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermvectorsStatement(EsParser.TermvectorsStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermvectorsStaticStatement(EsParser.TermvectorsStaticStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermvectorsDynamicStatement(EsParser.TermvectorsDynamicStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermvectorsStatementBody(EsParser.TermvectorsStatementBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermvectorsStatementBodyFields(EsParser.TermvectorsStatementBodyFieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMtermvecotrsStatement(EsParser.MtermvecotrsStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMtermvectorsStatementBody(EsParser.MtermvectorsStatementBodyContext ctx) {
        lparen();
        visit(ctx.string());
        lsquare1();
        visitObjectRuleContextList(ctx.mtermvectorsStatementBodyItem());
        rsquare();
        return rparen();
    }

    @Override
    public Printer visitMtermvectorsStatementBodyItem(EsParser.MtermvectorsStatementBodyItemContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.mtermvectorsStatementBodyIndex(),
                ctx.mtermvectorsStatementBodyFields(),
                ctx.mtermvectorsStatementBodyId(),
                ctx.pairs());

        return rparen();
    }

    @Override
    public Printer visitMtermvectorsStatementBodyFields(EsParser.MtermvectorsStatementBodyFieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMtermvectorsStatementBodyIndex(EsParser.MtermvectorsStatementBodyIndexContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMtermvectorsStatementBodyId(EsParser.MtermvectorsStatementBodyIdContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMtermvectorsStatementBody1(EsParser.MtermvectorsStatementBody1Context ctx) {
        lparen();
        visitObjectRuleContextList(ctx.mtermvectorsStatementBody1Item(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitMtermvectorsStatementBody1Item(EsParser.MtermvectorsStatementBody1ItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMtermvectorsStatementBody1Ids(EsParser.MtermvectorsStatementBody1IdsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMtermvectorsStatementBody1Fields(EsParser.MtermvectorsStatementBody1FieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCreateEnrichStatement(EsParser.CreateEnrichStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCreateEnrichStatementBody(EsParser.CreateEnrichStatementBodyContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCreateEnrichStatementPolicyTypeIndices(EsParser.CreateEnrichStatementPolicyTypeIndicesContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCreateEnrichStatementPolicyTypeMatchField(EsParser.CreateEnrichStatementPolicyTypeMatchFieldContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCreateEnrichStatementPolicyTypeEnrichFields(EsParser.CreateEnrichStatementPolicyTypeEnrichFieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDeleteEnrichStatement(EsParser.DeleteEnrichStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGetEnrichStatement(EsParser.GetEnrichStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitExecuteEnrichStatement(EsParser.ExecuteEnrichStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitStatsEnrichStatement(EsParser.StatsEnrichStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAutoScalingCreateOrUpdateStatement(EsParser.AutoScalingCreateOrUpdateStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAutoScalingGetStatement(EsParser.AutoScalingGetStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAutoScalingGetPolicyStatement(EsParser.AutoScalingGetPolicyStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAutoScalingDeleteStatement(EsParser.AutoScalingDeleteStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCatStatement(EsParser.CatStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitClusterStatement(EsParser.ClusterStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitClusterClusterReplicationStatement(EsParser.ClusterClusterReplicationStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDataStreamStatement(EsParser.DataStreamStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFeaturesStatement(EsParser.FeaturesStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFleetStatement(EsParser.FleetStatementContext ctx) {
        return visitChildren(ctx);
    }


    @Override
    public Printer visitUriPrefixExpr(EsParser.UriPrefixExprContext ctx) {
        if (ctx.uriSeg() != null) {
            List<EsParser.UriSegContext> uriSeg = ctx.uriSeg();
            for (int i = 0; i < uriSeg.size(); i++) {
                output.append('/');
                visit(uriSeg.get(i));

                if (i != uriSeg.size() - 1) {
                    comma();
                }
            }
        }
        return output;
    }

    @Override
    public Printer visitUriAppendixExpr(EsParser.UriAppendixExprContext ctx) {
        if (ctx.uriSeg() != null) {
            List<EsParser.UriSegContext> uriSeg = ctx.uriSeg();
            for (int i = 0; i < uriSeg.size(); i++) {
                output.append('/');
                visit(uriSeg.get(i));

                if (i != uriSeg.size() - 1) {
                    comma();
                }
            }
        }
        return output;
    }

    @Override
    public Printer visitGraphStatement(EsParser.GraphStatementContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGraphStatementBody(EsParser.GraphStatementBodyContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.graphStatementVertices(), ctx.queryBody(), ctx.graphStatementConnections());
        return rparen();
    }

    @Override
    public Printer visitGraphStatementConnections(EsParser.GraphStatementConnectionsContext ctx) {
        visit(ctx.CONNECTIONS());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.graphStatementVertices(), ctx.queryBody(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitGraphStatementVertices(EsParser.GraphStatementVerticesContext ctx) {
        visit(ctx.VERTICES());
        colon();
        lsquare();
        visitObjectRuleContextList(ctx.graphStatementVertice());
        return rsquare();
    }

    @Override
    public Printer visitGraphStatementVertice(EsParser.GraphStatementVerticeContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.graphStatementVerticeExclude(),
                ctx.graphStatementVerticeField(),
                ctx.graphStatementVerticeInclude(),
                ctx.pairs()
        );
        return rparen();
    }

    @Override
    public Printer visitGraphStatementVerticeField(EsParser.GraphStatementVerticeFieldContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGraphStatementVerticeInclude(EsParser.GraphStatementVerticeIncludeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGraphStatementVerticeExclude(EsParser.GraphStatementVerticeExcludeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAdjacencyMatrixAgg(EsParser.AdjacencyMatrixAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAdjacencyMatrixAggPart(EsParser.AdjacencyMatrixAggPartContext ctx) {
        if (ctx.string() != null && ctx.queryFilter() != null) {
            List<EsParser.StringContext> strings = ctx.string();
            List<EsParser.QueryFilterContext> queryFilter = ctx.queryFilter();
            for (int i = 0; i < strings.size(); i++) {
                visit(strings.get(i));
                colon();
                lparen();
                visit(queryFilter.get(i));
                rparen();
                if (i != strings.size() - 1) {
                    comma();
                }
            }
        }
        return output;
    }

    @Override
    public Printer visitAutoDateHistogramAgg(EsParser.AutoDateHistogramAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCategorizeTextAgg(EsParser.CategorizeTextAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitChildrenAgg(EsParser.ChildrenAggContext ctx) {
        visit(ctx.CHILDREN());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitCompositeAgg(EsParser.CompositeAggContext ctx) {
        visit(ctx.COMPOSITE());
        colon();
        lparen();
        if (ctx.compositeAggItem() != null && ctx.compositeAggItem().size() != 0) {
            List<EsParser.CompositeAggItemContext> compositeAggItemContexts = ctx.compositeAggItem();
            visit(ctx.SOURCES(0));
            colon();
            lsquare();
            for (int i = 0; i < compositeAggItemContexts.size(); i++) {
                visit(compositeAggItemContexts.get(i));
                if (i != compositeAggItemContexts.size() - 1) {
                    comma();
                }
            }
            rsquare();
        }
        if (ctx.pairs() != null && ctx.pairs().size() != 0) {
            List<EsParser.PairsContext> pairs = ctx.pairs();
            // The comma is written only when the sources array was printed, so a composite with
            // only pairs prints COMPOSITE:{pairs}.
            if (ctx.compositeAggItem() != null && ctx.compositeAggItem().size() != 0) {
                comma();
            }
            for (int i = 0; i < pairs.size(); i++) {
                visit(pairs.get(i));
                if (i != pairs.size() - 1) {
                    comma();
                }
            }
        }
        return rparen();
    }

    @Override
    public Printer visitCompositeAggItem(EsParser.CompositeAggItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDateHistogramAgg(EsParser.DateHistogramAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDateRangeAgg(EsParser.DateRangeAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDiversifiedSamplerAgg(EsParser.DiversifiedSamplerAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFilterAgg(EsParser.FilterAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFiltersAgg(EsParser.FiltersAggContext ctx) {
        visit(ctx.FILTERS());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.filtersAgg(), ctx.filtersAggBody(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitFiltersAggBody(EsParser.FiltersAggBodyContext ctx) {
        if (ctx.string() != null && ctx.queryFilter() != null) {
            List<EsParser.StringContext> strings = ctx.string();
            List<EsParser.QueryFilterContext> querys = ctx.queryFilter();
            for (int i = 0; i < ctx.queryFilter().size(); i++) {
                visit(strings.get(i));
                colon();
                lparen();
                visit(querys.get(i));
                rparen();
                if (i != strings.size() - 1) {
                    comma();
                }
            }
        }
        return output;
    }

    @Override
    public Printer visitGeoDistanceAgg(EsParser.GeoDistanceAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoHashGridAgg(EsParser.GeoHashGridAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoTileGridAgg(EsParser.GeoTileGridAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitHistogramAgg(EsParser.HistogramAggContext ctx) {
        return visitChildren(ctx);
    }


    @Override
    public Printer visitIpRangeAgg(EsParser.IpRangeAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMissingAgg(EsParser.MissingAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMultiTermsAgg(EsParser.MultiTermsAggContext ctx) {
        visit(ctx.MULTI_TERMS());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.termsFilter(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitNestedAgg(EsParser.NestedAggContext ctx) {
        visit(ctx.NESTED());
        lparen1();
        visitObjectRuleContextList(ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitParentAgg(EsParser.ParentAggContext ctx) {
        visit(ctx.PARENT());
        lparen1();
        visitObjectRuleContextList(ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitRangeAgg(EsParser.RangeAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitRangeAggItem(EsParser.RangeAggItemContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.fieldNameExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitRareTermsAgg(EsParser.RareTermsAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitReverseNestedAgg(EsParser.ReverseNestedAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSamplerAgg(EsParser.SamplerAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSignificantCrimeTypesAgg(EsParser.SignificantCrimeTypesAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSignificantTextAgg(EsParser.SignificantTextAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSignificantTermsAgg(EsParser.SignificantTermsAggContext ctx) {
        visit(ctx.SIGNIFICANT_TERMS());
        colon();
        lparen();
        visitObjectRuleContextList(ctx.aggBackgroundFilter(), ctx.fieldNameExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitAggBackgroundFilter(EsParser.AggBackgroundFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTermsAgg(EsParser.TermsAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitVariableWidthHistogramAgg(EsParser.VariableWidthHistogramAggContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMetricsAggs(EsParser.MetricsAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAvgAggs(EsParser.AvgAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBoxplotAggs(EsParser.BoxplotAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCardinalityAggs(EsParser.CardinalityAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitExtendedStatsAggs(EsParser.ExtendedStatsAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoBoundsAggs(EsParser.GeoBoundsAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoCentroidAggs(EsParser.GeoCentroidAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitGeoLineAggs(EsParser.GeoLineAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMatrixStatsAggs(EsParser.MatrixStatsAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMatrixStatsAggsPart(EsParser.MatrixStatsAggsPartContext ctx) {
        List<TerminalNode> fields = ctx.FIELDS();
        if (ctx.fieldNames != null) {
            visit(fields.get(0));
            colon();
            visit(ctx.fieldNames);
        }

        List<EsParser.PairsContext> pairs = ctx.pairs();
        if (fields != null && fields.size() > 0 && pairs != null && pairs.size() > 0) {
            comma();
        }
        return visitObjectRuleContextList(pairs);
    }

    @Override
    public Printer visitMaxAggs(EsParser.MaxAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMedianAbsoluteDeviationAggs(EsParser.MedianAbsoluteDeviationAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMinAggs(EsParser.MinAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitPercentileRanksAggs(EsParser.PercentileRanksAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitPercentilesAggs(EsParser.PercentilesAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitRateAggs(EsParser.RateAggsContext ctx) {
        visit(ctx.RATE());
        // Prints RATE: {items}.
        lparen1();
        visitObjectRuleContextList(ctx.rateAggsItem());
        return rparen();
    }

    @Override
    public Printer visitRateAggsItem(EsParser.RateAggsItemContext ctx) {
        List<ParserRuleContext> children = new SimpleList<>();
        children.add(ctx.fieldNameExpr());
        children.add(ctx.pairs());
        return visitObjectRuleContextList(children);
    }

    @Override
    public Printer visitScriptedMetricAggs(EsParser.ScriptedMetricAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitStatsAggs(EsParser.StatsAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitStringStatsAggs(EsParser.StringStatsAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSumAggs(EsParser.SumAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTTestAggs(EsParser.TTestAggsContext ctx) {
        visit(ctx.T_TEST());
        lparen1();
        visitObjectRuleContextList(ctx.tTestAggsItem(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitTTestAggsItem(EsParser.TTestAggsItemContext ctx) {
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.fieldNameExpr(), ctx.queryFilter());
        return rparen();
    }

    @Override
    public Printer visitTopHitsAggs(EsParser.TopHitsAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTopMetricsAggs(EsParser.TopMetricsAggsContext ctx) {
        visit(ctx.TOP_METRICS());
        lparen1();
        visitObjectRuleContextList(ctx.topMetricsAggsItem(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitTopMetricsAggsItem(EsParser.TopMetricsAggsItemContext ctx) {
        return visitObjectRuleContextList(ctx.topMetricsAggSort(), ctx.topMetricsAggsMetrics());
    }

    @Override
    public Printer visitTopMetricsAggSort(EsParser.TopMetricsAggSortContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTopMetricsAggsMetrics(EsParser.TopMetricsAggsMetricsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTopMetricsAggsMetricsItems(EsParser.TopMetricsAggsMetricsItemsContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.topMetricsAggsMetricsItem());
        return rsquare();
    }

    @Override
    public Printer visitTopMetricsAggsMetricsItem(EsParser.TopMetricsAggsMetricsItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitTypesCountAggs(EsParser.TypesCountAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitWeightedAvgAggs(EsParser.WeightedAvgAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitWeightedAvgAggsItem(EsParser.WeightedAvgAggsItemContext ctx) {
        return visitObjectRuleContextList(ctx.weightedAvgAggsItemValue(), ctx.weightedAvgAggsItemWeight(), ctx.pairs());
    }

    @Override
    public Printer visitWeightedAvgAggsItemValue(EsParser.WeightedAvgAggsItemValueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitWeightedAvgAggsItemWeight(EsParser.WeightedAvgAggsItemWeightContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitValueCountAggs(EsParser.ValueCountAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitPipeLineAggs(EsParser.PipeLineAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAverageBucketAggs(EsParser.AverageBucketAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBucketScriptAggs(EsParser.BucketScriptAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBucketCountKsTestAggs(EsParser.BucketCountKsTestAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBucketCorreationAggs(EsParser.BucketCorreationAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBucketSelectorAggs(EsParser.BucketSelectorAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitBucketSortAggs(EsParser.BucketSortAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCumulativeCardinalityAggs(EsParser.CumulativeCardinalityAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitCumulativeSumAggs(EsParser.CumulativeSumAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDerivativeAggs(EsParser.DerivativeAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitExtendedStatsBucketAggs(EsParser.ExtendedStatsBucketAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMaxBucketAggs(EsParser.MaxBucketAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMinBucketAggs(EsParser.MinBucketAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMovingAvgAggs(EsParser.MovingAvgAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMovingFnAggs(EsParser.MovingFnAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitMovingPercentilesAggs(EsParser.MovingPercentilesAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitNormalizeAggs(EsParser.NormalizeAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitPercentilesBucketAggs(EsParser.PercentilesBucketAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSerialDiffAggs(EsParser.SerialDiffAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitStatsBucketAggs(EsParser.StatsBucketAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSumBucketAggs(EsParser.SumBucketAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitInferenceAggs(EsParser.InferenceAggsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitAggCommonPart(EsParser.AggCommonPartContext ctx) {
        return visitObjectRuleContextList(ctx.fieldNameExpr(), ctx.scriptExpr(), ctx.sortExpr(), ctx.pairs());
    }

    @Override
    public Printer visitFieldFilter(EsParser.FieldFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldSimpleFilter(EsParser.FieldSimpleFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldExactFilter(EsParser.FieldExactFilterContext ctx) {
        visit(ctx.string());
        lparen1();
        visitObjectRuleContextList(ctx.queryExpr(),
                ctx.valueExpr(), ctx.operatorExpr(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitFieldQueryFilter(EsParser.FieldQueryFilterContext ctx) {
        List<ParserRuleContext> list = new SimpleList();
        list.addAll(ctx.queryExpr());
        list.addAll(ctx.valueExpr());
        list.addAll(ctx.fieldsNamesExpr());
        list.addAll(ctx.pairs());
        list.addAll(ctx.fieldValueExpr());
        list.addAll(ctx.filterQueryFieldValue());
        return visitObjectRuleContextList(list);
    }

    @Override
    public Printer visitFieldValueFilter(EsParser.FieldValueFilterContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFilterQueryFieldValue(EsParser.FilterQueryFieldValueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldsNamesExpr(EsParser.FieldsNamesExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitQueryExpr(EsParser.QueryExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitValueExpr(EsParser.ValueExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldNameExpr(EsParser.FieldNameExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitOperatorExpr(EsParser.OperatorExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitDefaultExpr(EsParser.DefaultExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSourceFieldsExpr(EsParser.SourceFieldsExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSortExpr(EsParser.SortExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSortItems(EsParser.SortItemsContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.sortItem());
        return rsquare();
    }

    @Override
    public Printer visitSortItem(EsParser.SortItemContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSortExprOptions(EsParser.SortExprOptionsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitScriptExpr(EsParser.ScriptExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldLikeExpr(EsParser.FieldLikeExprContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldLikeExprN(EsParser.FieldLikeExprNContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.fieldLikeExprValue());
        return rsquare();
    }

    @Override
    public Printer visitFieldLikeExpr1(EsParser.FieldLikeExpr1Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldLikeExprValue(EsParser.FieldLikeExprValueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldLikeExprValueObj(EsParser.FieldLikeExprValueObjContext ctx) {
        output.append('{');

        List<ParserRuleContext> children = new SimpleList<>();
        children.addAll(ctx.fieldIndex());
        children.addAll(ctx.fieldId());
        children.addAll(ctx.pairs());

        visitObjectRuleContextList(children);
        output.append('}');
        return output;
    }

    @Override
    public Printer visitFieldLikeExprValueSimple(EsParser.FieldLikeExprValueSimpleContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldDocuments(EsParser.FieldDocumentsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldDocument(EsParser.FieldDocumentContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldDocumentValue(EsParser.FieldDocumentValueContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldIndex1(EsParser.FieldIndex1Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldId1(EsParser.FieldId1Context ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldIndex(EsParser.FieldIndexContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitFieldId(EsParser.FieldIdContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitPairs(EsParser.PairsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitUriSeg(EsParser.UriSegContext ctx) {
        List<EsParser.UriSegContext> uriSegContexts = ctx.uriSeg();
        if (uriSegContexts != null && uriSegContexts.size() > 0) {
            visitObjectRuleContextList(uriSegContexts, ",");
        } else {
            visitChildren(ctx);
        }
        return output;
    }

    @Override
    public Printer visitUriSegIndex(EsParser.UriSegIndexContext ctx) {
        visit(ctx.uriIndexAtom());
        List<EsParser.UriSegContext> others = ctx.uriSeg();
        if (others != null && others.size() > 0) {
            comma();
        }

        visitObjectRuleContextList(others, ",");
        return output;
    }

    @Override
    public Printer visitUriIndexAtom(EsParser.UriIndexAtomContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitUriFragments(EsParser.UriFragmentsContext ctx) {
        output.append('?');
        visit(ctx.uriFragmentSegments());
        output.append('\n');
        return output;
    }

    @Override
    public Printer visitUriFragmentSegments(EsParser.UriFragmentSegmentsContext ctx) {
        List<EsParser.UriFragmentSegmentContext> uriFragmentSegmentContexts = ctx.uriFragmentSegment();

        if (uriFragmentSegmentContexts != null) {
            for (EsParser.UriFragmentSegmentContext uriFragmentSegmentContext : uriFragmentSegmentContexts) {
                visitChildren(uriFragmentSegmentContext);
                output.append('&');
            }
        }
        return output;
    }

    @Override
    public Printer visitUriFragmentSegment(EsParser.UriFragmentSegmentContext ctx) {
        if (ctx.children != null) {
            for (ParseTree child : ctx.children) {
                output.append(child.getText());
            }
        }
        return output;
    }

    @Override
    public Printer visitMappingResponse(EsParser.MappingResponseContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.mappingResponseMapping());
        return rparen();
    }

    @Override
    public Printer visitMappingResponseMapping(EsParser.MappingResponseMappingContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSearchResponse(EsParser.SearchResponseContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSearchResponseItem(EsParser.SearchResponseItemContext ctx) {
        return visitObjectRuleContextList(ctx.searchResponseItemHits(), ctx.pairs());
    }

    @Override
    public Printer visitSearchResponseItemHits(EsParser.SearchResponseItemHitsContext ctx) {
        visit(ctx.HITS());
        lparen1();
        visitObjectRuleContextList(ctx.searchResponseHitsHits(), ctx.pairs());
        return rparen();
    }

    @Override
    public Printer visitSearchResponseHitsHits(EsParser.SearchResponseHitsHitsContext ctx) {
        visit(ctx.HITS());
        lsquare1();
        visitObjectRuleContextList(ctx.searchResponseHitsHitsMemo(),
                ctx.searchResponseHitsHitsFields(),
                ctx.pairs());
        return rsquare();
    }

    @Override
    public Printer visitSearchResponseHitsHitsMemo(EsParser.SearchResponseHitsHitsMemoContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSearchResponseHitsHitsIndex(EsParser.SearchResponseHitsHitsIndexContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSearchResponseHitsHitsType(EsParser.SearchResponseHitsHitsTypeContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSearchResponseHitsHitsSource(EsParser.SearchResponseHitsHitsSourceContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitSearchResponseHitsHitsFields(EsParser.SearchResponseHitsHitsFieldsContext ctx) {
        return visitChildren(ctx);
    }

    @Override
    public Printer visitString(EsParser.StringContext ctx) {
        return output.append(ctx.getText());
    }

    @Override
    public Printer visitObj(EsParser.ObjContext ctx) {
        lparen();
        visitObjectRuleContextList(ctx.pair());
        return rparen();
    }

    @Override
    public Printer visitPair(EsParser.PairContext ctx) {
        visit(ctx.string());
        colon();
        return visit(ctx.jvalue());
    }

    @Override
    public Printer visitStringArr(EsParser.StringArrContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.string());
        return rsquare();
    }

    @Override
    public Printer visitArr(EsParser.ArrContext ctx) {
        lsquare();
        visitObjectRuleContextList(ctx.jvalue());
        return rsquare();
    }

    @Override
    public Printer visitBool(EsParser.BoolContext ctx) {
        if (ctx.BOOLEAN_TRUE() != null) {
            output.append("true");
        } else {
            output.append("false");
        }
        return output;
    }

    @Override
    public Printer visitJvalue(EsParser.JvalueContext ctx) {
        visit(ctx.NUMBER());
        visit(ctx.NULL());
        visit(ctx.obj());
        visit(ctx.arr());
        visit(ctx.string());
        visit(ctx.bool());
        return output;
    }

    /**
     * Visits each pairs node with no separator between them. Returns output for a null or empty
     * list too.
     */
    private Printer visitPairsList(List<EsParser.PairsContext> pairs) {
        if (pairs != null && pairs.size() > 0) {
            for (EsParser.PairsContext pair : pairs) {
                visit(pair);
            }
        }
        return output;
    }

    /**
     * Visits each string with no separator between them. A null or empty list prints nothing.
     */
    private Printer visitStringsList(List<EsParser.StringContext> strings) {
        if (strings != null && strings.size() > 0) {
            for (EsParser.StringContext pair : strings) {
                visit(pair);
            }
        }
        return output;
    }

    /**
     * Comma-joins typed rule contexts, with a comma only between elements: a, b and c print a,b,c.
     */
    private Printer visitRuleContextList(List<ParserRuleContext> values) {
        if (values != null && values.size() > 0) {

            for (int i = 0; i < values.size(); i++) {
                ParserRuleContext value = values.get(i);
                visit(value);

                if (i != values.size() - 1) {
                    output.append(',');
                }
            }
        }
        return output;
    }

    /**
     * Single-list form, with a comma as the default separator. A call with exactly one List
     * argument binds here rather than to the varargs form.
     */
    private Printer visitObjectRuleContextList(List values) {
        return visitObjectRuleContextList(values, ",");
    }

    /**
     * Writes the separator only between elements, never before the first or after the last: a, b
     * and c joined by '/' give a/b/c. Each element is cast to ParserRuleContext, and a null or
     * empty list prints nothing.
     */
    private Printer visitObjectRuleContextList(List values, String padding) {
        if (values != null && values.size() > 0) {

            for (int i = 0; i < values.size(); i++) {
                ParserRuleContext value = (ParserRuleContext) values.get(i);
                visit(value);

                if (i != values.size() - 1) {
                    output.append(padding);
                }
            }
        }
        return output;
    }

    // Flattens the given lists and prints the elements separated by commas.
    private Printer visitObjectRuleContextList(List... valuesList) {
        // A call with two or more List arguments binds here. A List followed by a String binds the
        // (List, String) overload instead.
        if (valuesList != null && valuesList.length != 0) {

            // Merging first lets the comma logic see one run, so commas fall only between printed
            // elements across list boundaries: lists [a], [] and [b] give a,b, not a,,b. Null
            // lists fail the instanceof test and are skipped.
            List values = new ArrayList();

            for (Object value : valuesList) {
                if (value instanceof List) {
                    List subList = (List) value;
                    if (subList != null && !subList.isEmpty()) {
                        values.addAll(subList);
                    }
                }
            }

            for (int i = 0; i < values.size(); i++) {
                ParserRuleContext value = (ParserRuleContext) values.get(i);
                visit(value);

                if (i != values.size() - 1) {
                    output.append(",");
                }
            }
            return output;
        }
        return output;
    }

    private Printer visitObjectRuleContextList(String splitor, List... valuesList) {
        // Same flattening with a caller-chosen separator. The separator comes first because a
        // varargs parameter must be last.
        if (valuesList != null && valuesList.length != 0) {

            List values = new ArrayList();

            for (Object value : valuesList) {
                if (value instanceof List) {
                    List subList = (List) value;
                    if (subList != null && !subList.isEmpty()) {
                        values.addAll(subList);
                    }
                }
            }

            for (int i = 0; i < values.size(); i++) {
                ParserRuleContext value = (ParserRuleContext) values.get(i);
                visit(value);

                if (i != values.size() - 1) {
                    output.append(splitor);
                }
            }
            return output;
        }
        return output;
    }

    private Printer visitWrapObjectRuleContextList(List values) {
        // Wraps each element in its own braces before comma-joining: elements a and b print
        // {a},{b}.
        if (values != null && values.size() > 0) {

            for (int i = 0; i < values.size(); i++) {
                ParserRuleContext value = (ParserRuleContext) values.get(i);
                output.append('{');
                visit(value);
                output.append('}');

                if (i != values.size() - 1) {
                    output.append(',');
                }
            }
        }
        return output;
    }

    @Override
    public Printer visit(ParseTree tree) {
        if (tree == null) {
            return output;
        }

        super.visit(tree);
        return output;
    }

    @Override
    public Printer visitTerminal(TerminalNode node) {
        // The token text is appended unchanged, with no quoting or escaping added.
        output.append(node.getText());
        // token types 1..6 are followed by a space
        switch (node.getSymbol().getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                output.append(" ");
                break;
            default:
                break;
        }
        return output;
    }

    @Override
    public Printer defaultResult() {
        return output;
    }

    Printer line() {
        return output.append('\n');
    }

    Printer colon() {
        return output.append(':');
    }

    Printer lsquare() {
        return output.append('[');
    }

    /**
     * Includes the colon and a space, so it follows a bare key token: key, ': [', elements.
     * lsquare is the keyless form used for array values.
     */
    Printer lsquare1() {
        return output.append(": [");
    }

    Printer rsquare() {
        return output.append(']');
    }

    Printer lparen() {
        return output.append('{');
    }

    /**
     * Includes the colon and a space, so it follows a key token: key, ': {', entries. lparen is
     * the keyless form, and colon() followed by lparen() gives ':{' with no space.
     */
    Printer lparen1() {
        return output.append(": {");
    }

    Printer rparen() {
        return output.append('}');
    }

    Printer comma() {
        return output.append(',');
    }

    /**
     * Prints a request's children in order and puts a newline just before the body child, which
     * separates the method and URI line from the JSON; a query string ends its own line, so after
     * one no newline is added. The class test uses exact equality, so a subclass of cls gets no
     * newline. Null children are skipped.
     */
    Printer visitHttp(EsParserContextBase ctx, Class<?> cls) {
        for (ParseTree child : ctx.children) {
            if (child != null) {
                if (child.getClass().equals(cls) && ctx.getRuleContext(EsParser.UriFragmentsContext.class, 0) == null) {
                    line();
                }
                visit(child);
            }
        }
        return output;
    }

    /**
     * Same newline placement as visitHttp, plus a final line() after the last child so the
     * line-delimited body ends with a newline. A request with no query string prints the request
     * line, a newline, the body lines, and a closing newline.
     */
    Printer visitHttpND(EsParserContextBase ctx, Class<?> cls) {
        for (ParseTree child : ctx.children) {
            if (child.getClass().equals(cls) && ctx.getRuleContext(EsParser.UriFragmentsContext.class, 0) == null) {
                line();
            }
            visit(child);
        }
        line();
        return output;
    }

    // List that silently ignores null elements and null or empty collections.
    static class SimpleList<T> extends ArrayList<T> {
        /**
         * Keeping nulls and empty lists out matters because the join helpers still write a
         * separator around a null element. Joining [a, null] would print a followed by a trailing
         * comma.
         */
        @Override
        public boolean addAll(Collection<? extends T> c) {
            if (c == null || c.size() == 0) {
                return false;
            }

            return super.addAll(c);
        }

        @Override
        public boolean add(T t) {
            if (t == null) {
                return false;
            }
            return super.add(t);
        }
    }
}
