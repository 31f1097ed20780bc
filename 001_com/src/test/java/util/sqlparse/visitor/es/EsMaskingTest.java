package util.sqlparse.visitor.es;

import static org.junit.jupiter.api.Assertions.*;

import bean.DataBase;

import com.alibaba.druid.sql.dialect.es.ast.EsStatementType;
import com.alibaba.druid.sql.dialect.es.visitor.EsSchemaVisitor;
import com.alibaba.druid.sql.dialect.es.visitor.EsUtils;
import com.alibaba.druid.sql.dialect.es.visitor.MappingTree;
import com.alibaba.druid.stat.TableStat;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.JdbcCacheUtil;
import util.JdbcUtil;
import util.SqlUtil;
import util.sqlparse.visitor.es.memo.ApiResult;
import util.sqlparse.visitor.es.memo.FieldMemo;

/**
 * The Elasticsearch jobs. The metadata comes through CacheEs from a JDK HttpServer on 127.0.0.1
 * that answers GET /_mapping: index bank typed "doc" (6.x), index logs untyped.
 */
class EsMaskingTest {

	static final String MAPPING = "{\"bank\":{\"mappings\":{\"doc\":{\"properties\":{\"name\":{\"type\":\"text\"},\"age\":{\"type\":\"integer\"},"
			+ "\"city\":{\"type\":\"keyword\"},\"addr\":{\"properties\":{\"city\":{\"type\":\"keyword\"}}}}}}},"
			+ "\"logs\":{\"mappings\":{\"properties\":{\"msg\":{\"type\":\"text\"}}}}}";

	static final String SEARCH = "get /bank/_search\n{\n  \"query\": {\"bool\": {\"must\": [{\"match\": {\"name\": \"Tom\"}}, {\"range\": {\"age\": {\"gte\": 10, \"lt\": 20}}}],\n"
			+ "    \"should\": {\"term\": {\"city\": \"NY\"}}, \"minimum_should_match\": 1}},\n  \"size\": 100\n}";

	static HttpServer server;
	static String url;
	static DataBase dataBase;

	@BeforeAll
	static void loadMetadata() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/_mapping", exchange -> {
			byte[] body = MAPPING.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		JdbcUtil.initData("{\"ip_port\":\"es-masking\",\"url\":\"" + url + "\",\"dbType\":\"es\"}");
		dataBase = JdbcCacheUtil.dataBaseList.stream().filter(d -> url.equals(d.getUrl())).findFirst().get();
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	static Map<String, Object> params(String request) {
		Map<String, Object> params = new HashMap<>();
		params.put("dbType", "es");
		params.put("url", url);
		params.put("sql", request);
		return params;
	}

	static Map<String, String> strings(String request) {
		Map<String, String> params = new HashMap<>();
		params.put("dbType", "es");
		params.put("url", url);
		params.put("sql", request);
		return params;
	}

	static Set<String> names(List<? extends util.sqlparse.visitor.es.memo.Reference> memos) {
		Set<String> names = new TreeSet<>();
		memos.forEach(m -> names.add(m.name));
		return names;
	}

	/** A bool query with must, should and range names its index, mapping and fields. */
	@Test
	void analysesASearch() throws Exception {
		ApiResult result = new ApiParser().parse(SEARCH, dataBase);
		assertEquals(TableStat.Mode.Select, result.apiType);
		assertEquals(EsStatementType.searchDataQuery, result.stmtType);
		assertEquals("[bank]", result.getSchemas().toString());
		assertEquals(Set.of("doc"), names(result.getTables()));
		Map<String, String> types = new HashMap<>();
		for (FieldMemo field : result.getFields()) {
			types.put(field.name, field.dataType);
			assertEquals("bank", field.index.name);
			assertFalse(field.refs.isEmpty());
		}
		assertEquals(Map.of("name", "text", "age", "integer", "city", "keyword"), types);
	}

	/** A document's nested field is matched by its dotted path; the uri and method may come apart. */
	@Test
	void analysesADocumentByItsFieldPaths() throws Exception {
		ApiResult result = new ApiParser().parse("/bank/doc/1", "PUT", "{\"addr\": {\"city\": \"Paris\"}}", dataBase);
		assertEquals(TableStat.Mode.Insert, result.apiType);
		assertEquals(Set.of("addr.city"), names(result.getFields()));
	}

	/** Index work returns before matching (Alter), requests of no mode too (apiType null). */
	@Test
	void indexWorkAndOtherRequestsAreNotMatched() throws Exception {
		ApiResult create = new ApiParser().parse("PUT /bank2\n{\"mappings\": {\"properties\": {\"name\": {\"type\": \"text\"}}}}", dataBase);
		assertEquals(TableStat.Mode.Alter, create.apiType);
		assertNull(create.stmtType);
		ApiResult health = new ApiParser().parse("GET /_cluster/health?pretty", dataBase);
		assertNull(health.apiType);
		assertTrue(health.getSchemas().isEmpty());
	}

	/** The WHERE list is each top-level query filter, printed; a malformed body gives none. */
	@Test
	void listsTheWheres() {
		assertEquals(List.of("\"bool\": {\"must\":[{\"match\": {\"name\":\"Tom\"}},{\"range\": {\"age\": {\"gte\":10,\"lt\":20}}}],"
				+ "\"should\":{\"term\": {\"city\":\"NY\"}},\"minimum_should_match\":1}"), new SqlUtil().parseWheres(strings(SEARCH)));
		assertEquals(List.of("\"match_all\": {}", "\"term\": {\"age\":3}"),
				new SqlUtil().parseWheres(strings("GET /bank/_msearch\n{}\n{\"query\":{\"match_all\":{}}}\n{\"index\":\"logs\"}\n{\"query\":{\"term\":{\"age\":3}}}\n")));
		assertEquals(List.of(), new SqlUtil().parseWheres(strings("GET /bank/_search\n{\"query\": {\"match\": }")));
		// The request as uri and method, the body in sql.
		Map<String, String> params = strings("{\"query\":{\"term\":{\"age\":3}}}");
		params.put("uri", "/bank/_search");
		params.put("method", "GET");
		assertEquals(List.of("\"term\": {\"age\":3}"), new SqlUtil().parseWheres(params));
	}

	/** A malformed body, or text after the request, is refused. */
	@Test
	void refusesMalformedRequests() {
		assertThrows(IllegalArgumentException.class, () -> new ApiParser().parse("GET /bank/_search\n{\"query\": {\"match\": {\"name\" \"x\"}}}", dataBase));
		assertThrows(IllegalArgumentException.class, () -> new ApiParser().parse("GET /bank/_search\n{} {}", dataBase));
	}

	/** The values of the matching columns in a search response are masked. */
	@Test
	void masksTheSearchResponse() {
		Map<String, Object> params = params("GET /bank/_search\n{\"query\": {\"match\": {\"name\": \"Tom\"}}}");
		params.put("replaceSchema", "bank");
		params.put("replaceTable", "doc");
		params.put("replaceColumn", "addr.city");
		params.put("expression", "'***'");
		params.put("esResponseBytes", "{\"hits\":{\"total\":1,\"hits\":[{\"_index\":\"bank\",\"_type\":\"doc\",\"_id\":\"1\","
				+ "\"_source\":{\"name\":\"Tom\",\"addr\":{\"city\":\"Paris\"}}}]}}");
		JSONObject source = JSON.parseObject(new SqlUtil().desensitization(params))
				.getJSONObject("hits").getJSONArray("hits").getJSONObject(0).getJSONObject("_source");
		assertEquals("***", source.getJSONObject("addr").getString("city"));
		assertEquals("Tom", source.getString("name"));
		assertEquals("1", params.get("isMatched"));
	}

	/** Each response of an msearch is masked. */
	@Test
	void masksTheMsearchResponses() {
		Map<String, Object> params = params("GET /bank/_msearch\n{}\n{\"query\":{\"match_all\":{}}}\n{}\n{}\n");
		params.put("replaceColumn", "name");
		params.put("expression", "$value.substring(0, 1) + '**'");
		params.put("esResponseBytes", "{\"responses\":[{\"hits\":{\"hits\":[{\"_index\":\"bank\",\"_type\":\"doc\",\"_source\":{\"name\":\"Tom\"}}]}},"
				+ "{\"hits\":{\"hits\":[]}},{\"hits\":{\"hits\":[{\"_index\":\"bank\",\"_type\":\"doc\",\"_source\":{\"name\":\"Ann\",\"age\":3}}]}}]}");
		List<String> names = new ArrayList<>();
		for (Object response : JSON.parseObject(new SqlUtil().desensitization(params)).getJSONArray("responses")) {
			for (Object hit : ((JSONObject) response).getJSONObject("hits").getJSONArray("hits")) {
				names.add(((JSONObject) hit).getJSONObject("_source").getString("name"));
			}
		}
		assertEquals(List.of("T**", "A**"), names);
		// A failed search answers with an error and no hits; the others are still masked.
		params.put("esResponseBytes", "{\"responses\":[{\"error\":{\"type\":\"index_not_found_exception\"},\"status\":404},"
				+ "{\"hits\":{\"hits\":[{\"_index\":\"bank\",\"_type\":\"doc\",\"_source\":{\"name\":\"Ann\"}}]}}]}");
		assertEquals("A**", JSON.parseObject(new SqlUtil().desensitization(params)).getJSONArray("responses").getJSONObject(1)
				.getJSONObject("hits").getJSONArray("hits").getJSONObject(0).getJSONObject("_source").getString("name"));
	}

	/** The mapping of a bulk's action lines is renamed; the documents stay. */
	@Test
	void renamesTheMappingOfABulk() {
		Map<String, String> params = strings("POST /_bulk\n{\"index\":{\"_index\":\"bank\",\"_type\":\"doc\",\"_id\":1}}\n{\"name\":\"Tom\"}\n"
				+ "{\"delete\":{\"_index\":\"bank\",\"_type\":\"doc\",\"_id\":2}}\n");
		params.put("replaceTable", "doc");
		params.put("replaceNewTable", "doc_v2");
		assertEquals("POST /_bulk\n{\"index\": {\"_index\":\"bank\",\"_type\":\"doc_v2\",\"_id\":1}}\n{\"name\":\"Tom\"}\n"
				+ "{\"delete\": {\"_index\":\"bank\",\"_type\":\"doc_v2\",\"_id\":2}}\n", new SqlUtil().table_desensitization(params));
	}

	/** A search without index or mapping in its URI gets both, at their places in the path. */
	@Test
	void givesASearchItsIndexAndMapping() {
		Map<String, String> params = strings("GET /_search\n{\"query\":{\"term\":{\"age\":3}}}");
		params.put("replaceTable", "doc");
		params.put("replaceNewTable", "doc_v2");
		assertEquals("GET /bank/doc_v2/_search\n{\"query\":{\"term\": {\"age\":3}}}", new SqlUtil().table_desensitization(params));
	}

	static Map<String, Object> rowParams(String request) {
		Map<String, Object> params = params(request);
		params.put("operateType", "select");
		params.put("modifyTable", Map.of("doc", List.of("Tom")));
		params.put("tableKeyWord", Map.of("doc", "name"));
		params.put("limit", "10");
		return params;
	}

	static final String PAINLESS = "{\"script\":{\"script\":{\"source\":\"boolean contains1=doc._type.toString().equals('[doc]');"
			+ "boolean contains0=doc.containsKey('name');if(contains1 && contains0){if(doc['name'].size()>0 && "
			+ "((doc['name'].contains('Tom')) || doc['name'].contains('Tom'))) { return false;}}return true;\"}}}";

	/** An update by query only touches rows the filter lets through. */
	@Test
	void filtersTheRowsOfAnUpdateByQuery() {
		assertEquals("POST /bank/_update_by_query\n{\"query\":{\"bool\": {\"must\":{\"term\": {\"name\":\"Ann\"}},\"filter\":" + PAINLESS + "}},"
				+ "\"script\":{\"source\":\"ctx._source.age=1\"}}",
				new SqlUtil().rowVisitControl(rowParams("POST /bank/_update_by_query\n{\"query\":{\"term\":{\"name\":\"Ann\"}},\"script\":{\"source\":\"ctx._source.age=1\"}}")));
	}

	/** An update by id becomes a script that sets a string as a string and a number as a number. */
	@Test
	void filtersTheRowsOfAnUpdateById() {
		String script = new SqlUtil().rowVisitControl(rowParams("POST /bank/doc/1/_update\n{\"name\":\"Ann\",\"age\":3}"));
		assertTrue(script.contains("ctx._source['name']='Ann';\nctx._source['age']=3;\n"), script);
	}

	/** A search gets the row filter and its size capped at the limit; one without a query gets a query. */
	@Test
	void filtersAndCapsASearch() {
		assertEquals("GET /bank/_search\n{\"size\":10,\"query\":{\"bool\": {\"must\":{\"match\": {\"name\":\"Ann\"}},\"filter\":" + PAINLESS + "}}}",
				new SqlUtil().rowVisitControl(rowParams("GET /bank/_search\n{\"query\":{\"match\":{\"name\":\"Ann\"}},\"size\":100}")));
		assertEquals("GET /bank/_search\n{\"size\":5,\"query\":" + PAINLESS + "}",
				new SqlUtil().rowVisitControl(rowParams("GET /bank/_search\n{\"size\":5}")));
		// A size given as a JSON string is capped too, and stays a string.
		assertEquals("GET /bank/_search\n{\"size\":\"10\",\"query\":" + PAINLESS + "}",
				new SqlUtil().rowVisitControl(rowParams("GET /bank/_search\n{\"size\":\"100\"}")));
	}

	/** Requests print back compact, with NDJSON lines for bulk and msearch. */
	@Test
	void printsRequestsBack() {
		assertEquals("GET /bank/_search\n{\"size\":0,\"aggs\": {\"cities\": {\"terms\":{\"field\":\"city\",\"size\":5},"
				+ "\"aggs\": {\"a\": {\"nested\": {\"path\":\"addr\"}}}}}}",
				EsUtils.parse("GET /bank/_search\n{\"aggs\": {\"cities\": {\"terms\": {\"field\": \"city\", \"size\": 5},"
						+ " \"aggs\": {\"a\": {\"nested\": {\"path\": \"addr\"}}}}}, \"size\": 0}").toString());
		assertEquals("post /bank/_bulk\n{\"create\": {\"_id\":1}}\n{\"name\":\"Tom\"}\n{\"update\": {\"_id\":1}}\n{\"doc\": {\"age\":3}}\n",
				EsUtils.parse("post /bank/_bulk\n{\"create\": {\"_id\": 1}}\n{\"name\": \"Tom\"}\n{\"update\": {\"_id\": 1}}\n{\"doc\": {\"age\": 3}}\n").toString());
		assertEquals("GET /_msearch\n{\"index\":[\"bank\",\"logs\"]}\n{}\n",
				EsUtils.parse("GET /_msearch\n{\"index\": [\"bank\", \"logs\"]}\n{}").toString());
	}

	/** A query string ends the request line, and a stored script prints back as valid JSON. */
	@Test
	void printsAQueryStringAndAStoredScriptBack() {
		assertEquals("GET /bank/_search?size=5&\n{\"query\":{\"script\":{\"script\":{\"id\":\"s1\",\"params\":{\"a\":1}}}}}",
				EsUtils.parse("GET /bank/_search?size=5\n{\"query\":{\"script\":{\"script\":{\"id\":\"s1\",\"params\":{\"a\":1}}}}}").toString());
	}

	/** A _mapping response gives one entry per leaf field under its index and mapping. */
	@Test
	void readsAMappingResponse() {
		List<String> leaves = new ArrayList<>();
		for (MappingTree leaf : new EsSchemaVisitor(new MappingTree()).visit(EsUtils.parseMapping(MAPPING)).getFlatValues()) {
			leaves.add(leaf.getIndex() + "<" + leaf.getMapping() + "<" + leaf.getName() + ":" + leaf.getDataType());
		}
		assertEquals(List.of("bank<doc<name:text", "bank<doc<age:integer", "bank<doc<city:keyword", "bank<doc<addr.city:keyword",
				"logs<_doc<msg:text"), leaves);
	}
}
