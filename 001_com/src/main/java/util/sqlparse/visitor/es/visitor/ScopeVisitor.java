/*
 * Walks an Elasticsearch request parse tree, collects the nodes that name indices, mappings,
 * fields and values into four public lists, and registers the index, mapping and field names with
 * the current node of the Scope tree it was given. Each statement and each msearch line get their
 * own scope through inScope, so names found under them land there. URI statements record the index
 * and mapping from the URI and then keep descending into the body, while document writes stop the
 * default descent and walk the body themselves through document. Query clauses record their field
 * and value nodes and mostly return null, so their children are not visited again.
 */
package util.sqlparse.visitor.es.visitor;

import com.alibaba.druid.sql.dialect.es.ast.EsParser;
import com.alibaba.druid.sql.dialect.es.ast.EsParserBaseVisitor;
import com.alibaba.druid.sql.dialect.es.ast.EsParserContextBase;

import java.util.ArrayList;
import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;

/**
 * 提取请求中的索引、mapping、字段和值：URI 中的 indexName/mappingName，请求体中的 _index/_type、msearch 头部的
 * index/type，查询条件、聚合、_source 中的字段，以及写入文档的字段（嵌套字段的路径放在属性 complexFields 中）。
 * 每个语句和 msearch 的每一行各有一个作用域。
 */
public class ScopeVisitor extends EsParserBaseVisitor<Object> {

	/**
	 * Nodes in visit order across every scope. The lists are never cleared and keep duplicates,
	 * while the scope entries are split per scope.
	 */
	public List<EsParserContextBase> indices = new ArrayList<>();
	/**
	 * Value nodes are only collected here; value() registers nothing with the scope.
	 */
	public List<EsParserContextBase> values = new ArrayList<>();
	public List<EsParserContextBase> fields = new ArrayList<>();
	public List<EsParserContextBase> mappings = new ArrayList<>();

	private final Scope scope;

	public ScopeVisitor(Scope scope) {
		this.scope = scope;
	}

	/**
	 * The child visit must sit between enterScope and exitScope so that names found below go to
	 * the new scope and the parent becomes current again afterwards. Child results are dropped.
	 */
	private Object inScope(ParserRuleContext ctx) {
		scope.enterScope(new Scope(ctx));
		visitChildren(ctx);
		scope.exitScope();
		return null;
	}

	private void index(EsParserContextBase ctx) {
		// The null check matters because an ANTLR label or accessor is null when that part of the
		// rule is absent, e.g. a URI without an index name.
		if (ctx != null) {
			indices.add(ctx);
			scope.getCurrent().addIndex(ctx.getTextValue());
		}
	}

	private void mapping(EsParserContextBase ctx) {
		if (ctx != null) {
			mappings.add(ctx);
			scope.getCurrent().addMapping(ctx.getTextValue());
		}
	}

	private void field(EsParserContextBase ctx) {
		if (ctx != null) {
			fields.add(ctx);
			scope.getCurrent().addField(ctx.getTextValue());
		}
	}

	private void value(EsParserContextBase ctx) {
		if (ctx != null) {
			values.add(ctx);
		}
	}

	/**
	 * Records the URI names first, then visits the body so its queries add fields to the same
	 * scope.
	 */
	private Object uri(ParserRuleContext ctx, EsParserContextBase indexName, EsParserContextBase mappingName) {
		index(indexName);
		mapping(mappingName);
		return visitChildren(ctx);
	}

	@Override
	public Object visitStatement(EsParser.StatementContext ctx) {
		return inScope(ctx);
	}

	@Override
	public Object visitQueryDataStatementSearch(EsParser.QueryDataStatementSearchContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	@Override
	public Object visitQueryDataStatementMSearch(EsParser.QueryDataStatementMSearchContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	@Override
	public Object visitQueryDataStatementById(EsParser.QueryDataStatementByIdContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	@Override
	public Object visitQueryDataStatementMGET(EsParser.QueryDataStatementMGETContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	@Override
	public Object visitQueryDataStatementCount(EsParser.QueryDataStatementCountContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	@Override
	public Object visitQueryDataStatementTermsEnum(EsParser.QueryDataStatementTermsEnumContext ctx) {
		// Rules with no mapping in the URI pass null, which mapping() ignores.
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitQueryDataStatementExplain(EsParser.QueryDataStatementExplainContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	@Override
	public Object visitQueryDataStatementFieldCaps(EsParser.QueryDataStatementFieldCapsContext ctx) {
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitQueryDataStatementRankEval(EsParser.QueryDataStatementRankEvalContext ctx) {
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitQueryDataSearchShardsStatement(EsParser.QueryDataSearchShardsStatementContext ctx) {
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitQuerySchemaStatementIndex(EsParser.QuerySchemaStatementIndexContext ctx) {
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitTermvectorsStaticStatement(EsParser.TermvectorsStaticStatementContext ctx) {
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitTermvectorsDynamicStatement(EsParser.TermvectorsDynamicStatementContext ctx) {
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitMtermvecotrsStatement(EsParser.MtermvecotrsStatementContext ctx) {
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitBulkStatement(EsParser.BulkStatementContext ctx) {
		return uri(ctx, ctx.indexName, null);
	}

	@Override
	public Object visitInsertDataStatementForm1(EsParser.InsertDataStatementForm1Context ctx) {
		// No visitChildren: the body is walked only by document, starting from an empty path and
		// with update false, so a top-level doc or upsert key counts as an ordinary field here.
		index(ctx.indexName);
		document(ctx.cuDataStatementBody().cuDataStatementValue(), new ArrayList<EsParser.StringContext>(), false);
		return null;
	}

	@Override
	public Object visitInsertDataStatementForm2(EsParser.InsertDataStatementForm2Context ctx) {
		index(ctx.indexName);
		mapping(ctx.mappingName);
		document(ctx.cuDataStatementBody().cuDataStatementValue(), new ArrayList<EsParser.StringContext>(), false);
		return null;
	}

	@Override
	public Object visitUpdateDataStatementPart1(EsParser.UpdateDataStatementPart1Context ctx) {
		index(ctx.indexName);
		// update is true, so a top-level doc or upsert wrapper is unwrapped rather than counted as
		// a field.
		document(ctx.cuDataStatementBody().cuDataStatementValue(), new ArrayList<EsParser.StringContext>(), true);
		return null;
	}

	@Override
	public Object visitUpdateDataStatementPart2(EsParser.UpdateDataStatementPart2Context ctx) {
		index(ctx.indexName);
		mapping(ctx.mappingName);
		document(ctx.cuDataStatementBody().cuDataStatementValue(), new ArrayList<EsParser.StringContext>(), true);
		return null;
	}

	@Override
	public Object visitUpdateDataStatementByQuery(EsParser.UpdateDataStatementByQueryContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	@Override
	public Object visitDeleteDataByIdStatement(EsParser.DeleteDataByIdStatementContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	@Override
	public Object visitDeleteDataByQueryStatement(EsParser.DeleteDataByQueryStatementContext ctx) {
		return uri(ctx, ctx.indexName, ctx.mappingName);
	}

	/**
	 * 写入的文档：叶子字段及其值；更新请求顶层的 doc/upsert 只是外壳，不算在路径中
	 */
	private void document(EsParser.CuDataStatementValueContext value, List<EsParser.StringContext> path, boolean update) {
		// A body that is not an object (objVal null) yields no fields.
		if (value.objVal == null) {
			return;
		}
		for (EsParser.CuDataStatementObjValuePairContext pair : value.objVal.cuDataStatementObjValuePair()) {
			// Pairs whose parse has no field name are skipped.
			if (pair.fieldName == null) {
				continue;
			}
			// doc is matched by its token and upsert by its text. The same path is passed on, so
			// the wrapper stays out of the path, and update becomes false so a nested doc key is
			// an ordinary field. Trace: {"doc":{"user":{"name":"x"}}} unwraps doc, descends into
			// user, and the leaf name gets complexFields [user, name], registers "name" and
			// collects "x".
			if (update && (pair.fieldName.DOC() != null || "upsert".equals(pair.fieldName.getTextValue()))) {
				document(pair.fieldValue, path, false);
				continue;
			}
			// A copy per pair, so siblings never share a path and each leaf keeps its own
			// complexFields list.
			List<EsParser.StringContext> sub = new ArrayList<>(path);
			sub.add(pair.fieldName);
			if (pair.fieldValue.objVal != null) {
				document(pair.fieldValue, sub, false);
			} else {
				// Only leaves are recorded. The scope gets the leaf's own name, and the full path
				// stays in the attribute.
				pair.fieldName.putAttribute("complexFields", sub);
				field(pair.fieldName);
				value(pair.fieldValue);
			}
		}
	}

	/**
	 * bulk 中 index/create 动作之后的文档和 update 动作之后的 doc
	 */
	private void document(EsParser.PairContext pair, List<EsParser.StringContext> path) {
		// The same path copying as the body walk above, but with no doc/upsert unwrapping. Each
		// nested object pair extends the path until a non-object value is reached.
		List<EsParser.StringContext> sub = new ArrayList<>(path);
		sub.add(pair.string());
		if (pair.jvalue().obj() != null) {
			for (EsParser.PairContext child : pair.jvalue().obj().pair()) {
				document(child, sub);
			}
		} else {
			pair.string().putAttribute("complexFields", sub);
			field(pair.string());
			value(pair.jvalue());
		}
	}

	@Override
	public Object visitBulkStatementFields(EsParser.BulkStatementFieldsContext ctx) {
		// Every top-level pair of every object line starts again from an empty path.
		for (EsParser.ObjContext obj : ctx.obj()) {
			for (EsParser.PairContext pair : obj.pair()) {
				document(pair, new ArrayList<EsParser.StringContext>());
			}
		}
		return null;
	}

	@Override
	public Object visitBulkStatementDocItemField(EsParser.BulkStatementDocItemFieldContext ctx) {
		document(ctx.pair(), new ArrayList<EsParser.StringContext>());
		return null;
	}

	@Override
	public Object visitBulkStatementIndexPart(EsParser.BulkStatementIndexPartContext ctx) {
		// With the INDEX1 token the string is an index; otherwise it is taken as a mapping.
		if (ctx.INDEX1() != null) {
			index(ctx.string());
		} else {
			mapping(ctx.string());
		}
		return null;
	}

	@Override
	public Object visitQueryDataStatementMGETDocIndex(EsParser.QueryDataStatementMGETDocIndexContext ctx) {
		index(ctx.string());
		return null;
	}

	@Override
	public Object visitQueryDataStatementMGETDocType(EsParser.QueryDataStatementMGETDocTypeContext ctx) {
		mapping(ctx.string());
		return null;
	}

	@Override
	public Object visitQueryDataStatementRankEvalRatingIndex(EsParser.QueryDataStatementRankEvalRatingIndexContext ctx) {
		index(ctx.string());
		return null;
	}

	@Override
	public Object visitMtermvectorsStatementBodyIndex(EsParser.MtermvectorsStatementBodyIndexContext ctx) {
		index(ctx.string());
		return null;
	}

	/**
	 * msearch 的每一行（头部或查询）
	 */
	@Override
	public Object visitQueryDataStatementSearchBody(EsParser.QueryDataStatementSearchBodyContext ctx) {
		// Header and query lines are separate scopes, so an msearch header's index and the fields
		// of the query after it end up in different scopes.
		return inScope(ctx);
	}

	@Override
	public Object visitQueryDataStatementSearchBodyIndex(EsParser.QueryDataStatementSearchBodyIndexContext ctx) {
		// The header may give one name or an array; names merges both forms.
		for (EsParser.StringContext name : names(ctx.string(), ctx.stringArr())) {
			index(name);
		}
		return null;
	}

	@Override
	public Object visitQueryDataStatementSearchBodyType(EsParser.QueryDataStatementSearchBodyTypeContext ctx) {
		for (EsParser.StringContext name : names(ctx.string(), ctx.stringArr())) {
			mapping(name);
		}
		return null;
	}

	/**
	 * Either argument may be null. With both null the list is empty and nothing is recorded.
	 */
	private List<EsParser.StringContext> names(EsParser.StringContext string, EsParser.StringArrContext array) {
		List<EsParser.StringContext> names = new ArrayList<>();
		if (string != null) {
			names.add(string);
		}
		if (array != null) {
			names.addAll(array.string());
		}
		return names;
	}

	/**
	 * 以字段名为键的查询（match、term、prefix、wildcard 等），而 multi_match、query_string 的键是选项
	 */
	private boolean fieldKeyed(ParserRuleContext filter) {
		// The filter node's grandparent is the query clause, with one more step up when a
		// FieldFuzzyExactFilter node sits in between. For {"match":{"title":"x"}} this reaches the
		// match clause and gives true; for multi_match the keys such as "query" are options, so it
		// gives false and nothing is recorded.
		ParserRuleContext query = filter.getParent().getParent();
		if (query instanceof EsParser.FieldFuzzyExactFilterContext) {
			query = query.getParent();
		}
		return query instanceof EsParser.FilterMatchContext || query instanceof EsParser.FilterMatchPhraseContext
				|| query instanceof EsParser.FilterMatchPhrasePrefixContext || query instanceof EsParser.FilterMatchBoolPrefixContext
				|| query instanceof EsParser.FilterTermFilterContext || query instanceof EsParser.FilterPrefixContext
				|| query instanceof EsParser.WildcardFilterContext || query instanceof EsParser.RegexpFilterContext
				|| query instanceof EsParser.FilterFuzzyContext || query instanceof EsParser.SpanTermFilterContext
				|| query instanceof EsParser.FilterCommonContext;
	}

	@Override
	public Object visitFieldSimpleFilter(EsParser.FieldSimpleFilterContext ctx) {
		// Returns null in both cases, so an option key's children are not visited either.
		if (fieldKeyed(ctx)) {
			field(ctx.string());
			value(ctx.jvalue());
		}
		return null;
	}

	@Override
	public Object visitFieldExactFilter(EsParser.FieldExactFilterContext ctx) {
		if (fieldKeyed(ctx)) {
			field(ctx.string());
			// Values of both the query form and the value form are collected.
			for (EsParser.QueryExprContext query : ctx.queryExpr()) {
				value(query.jvalue());
			}
			for (EsParser.ValueExprContext value : ctx.valueExpr()) {
				value(value.jvalue());
			}
		}
		return null;
	}

	@Override
	public Object visitFieldValueExpr(EsParser.FieldValueExprContext ctx) {
		field(ctx.fieldName);
		for (EsParser.FieldValueExpr1Context value : ctx.fieldValueExpr1()) {
			value(value.jvalue());
		}
		return null;
	}

	@Override
	public Object visitRangeFilter(EsParser.RangeFilterContext ctx) {
		field(ctx.string());
		// The bounds of both the greater-than and the less-than clauses are collected as values.
		for (EsParser.RangeFilterGTContext gt : ctx.rangeFilterGT()) {
			value(gt.jvalue());
		}
		for (EsParser.RangeFilterLTContext lt : ctx.rangeFilterLT()) {
			value(lt.jvalue());
		}
		return null;
	}

	@Override
	public Object visitTermsFilterFieldItem(EsParser.TermsFilterFieldItemContext ctx) {
		field(ctx.string());
		// An array or a single string value. With neither, only the field is recorded.
		if (ctx.termsFilterFieldValueArray() != null) {
			for (EsParser.JvalueContext value : ctx.termsFilterFieldValueArray().jvalue()) {
				value(value);
			}
		} else if (ctx.termsFilterFieldValueString() != null) {
			value(ctx.termsFilterFieldValueString());
		}
		// Unlike most field handlers, this one then goes on into the children.
		return visitChildren(ctx);
	}

	@Override
	public Object visitFilterExists(EsParser.FilterExistsContext ctx) {
		field(ctx.string());
		return null;
	}

	@Override
	public Object visitFieldsNamesExpr(EsParser.FieldsNamesExprContext ctx) {
		for (EsParser.StringContext name : ctx.stringArr().string()) {
			field(name);
		}
		return null;
	}

	@Override
	public Object visitFilterQueryFieldValue(EsParser.FilterQueryFieldValueContext ctx) {
		field(ctx.string());
		return null;
	}

	@Override
	public Object visitFieldNameExpr(EsParser.FieldNameExprContext ctx) {
		field(ctx.string());
		return null;
	}

	@Override
	public Object visitFieldString(EsParser.FieldStringContext ctx) {
		field(ctx.string());
		return null;
	}

	@Override
	public Object visitIntervalFilter(EsParser.IntervalFilterContext ctx) {
		field(ctx.string());
		// It also descends, so the clauses inside the interval are visited after the field is
		// recorded.
		return visitChildren(ctx);
	}

	@Override
	public Object visitTermsetFilterItem(EsParser.TermsetFilterItemContext ctx) {
		field(ctx.string());
		return null;
	}

	@Override
	public Object visitGeoBoundingBoxFilterField(EsParser.GeoBoundingBoxFilterFieldContext ctx) {
		field(ctx.string());
		return null;
	}

	@Override
	public Object visitGeoPolygonFilterField(EsParser.GeoPolygonFilterFieldContext ctx) {
		field(ctx.fieldName);
		return null;
	}

	@Override
	public Object visitSourceFieldWildcardPatternExpr(EsParser.SourceFieldWildcardPatternExprContext ctx) {
		// Patterns are registered as field names exactly as written, wildcards included.
		for (EsParser.StringContext name : names(ctx.fieldName, ctx.fieldNames)) {
			field(name);
		}
		return null;
	}

	@Override
	public Object visitSourceFieldIncludeExpr(EsParser.SourceFieldIncludeExprContext ctx) {
		// Names that _source includes are recorded as fields, whether given as one string or as an
		// array.
		for (EsParser.StringContext name : names(ctx.string(), ctx.stringArr())) {
			field(name);
		}
		return null;
	}

	@Override
	public Object visitSourceFieldExcludeExpr(EsParser.SourceFieldExcludeExprContext ctx) {
		// Excluded names are recorded as fields too, in the same way as included ones.
		for (EsParser.StringContext name : names(ctx.string(), ctx.stringArr())) {
			field(name);
		}
		return null;
	}

	@Override
	public Object visitQueryDataStatementTermsEnumField(EsParser.QueryDataStatementTermsEnumFieldContext ctx) {
		field(ctx.string());
		return null;
	}
}
