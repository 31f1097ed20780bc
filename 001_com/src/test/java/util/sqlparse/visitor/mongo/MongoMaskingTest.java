/*
 * Checks the MongoDB side of the masking tools without a server: a one-time setup puts a fixed
 * users collection of five fields into the metadata cache through CacheMongoDB's cache step, then
 * adds the DataBase to the static JdbcCacheUtil list. Tests take one of two routes. Some call
 * MongoTools directly: toNode turns shell text or a command document into a node, analyse reports
 * its collections, columns and bound values, and translate and toJson print it back. Others pass a
 * parameter map to SqlUtil, the way callers do. The map carries the same URL, schema and dbType as
 * dataBase, and the list entry is removed once all tests have run.
 */
package util.sqlparse.visitor.mongo;

import static org.junit.jupiter.api.Assertions.*;

import bean.Column;
import bean.DataBase;
import bean.Schema;
import bean.Table;

import com.alibaba.druid.sql.parser.ParserException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;

import org.bson.BsonDocument;
import org.bson.json.JsonParseException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import util.JdbcCacheUtil;
import util.SqlUtil;
import util.getdata.CacheMongoDB;
import util.sqlparse.visitor.common.bean.ValueInfo;

/**
 * The mongo jobs on shell commands and command documents. No MongoDB server runs here: the metadata
 * that CacheMongoDB would read from one (database mongo_test, collection users) is handed to its
 * cache step directly.
 */
class MongoMaskingTest {

	/**
	 * The same URL goes into the DataBase and into every map built by params; the test itself
	 * never opens it.
	 */
	static final String URL = "mongodb://127.0.0.1:27017/mongo_test";
	/**
	 * Shared by all tests: built in loadMetadata and taken off the global list in forgetMetadata.
	 */
	static DataBase dataBase;

	@BeforeAll
	static void loadMetadata() throws Exception {
		dataBase = new DataBase();
		dataBase.setDbType("mongodb");
		dataBase.setUrl(URL);
		dataBase.setIp_port("127.0.0.1:27017");
		// The anonymous subclass overrides cacheToMemory to return a fixed list of schemas instead
		// of reading a server; cacheWriteToRedis is then called on this same object.
		new CacheMongoDB(dataBase, new CountDownLatch(1)) {
			@Override
			public List<Schema> cacheToMemory() {
				Table users = new Table("users", "mongo_test");
				List<Column> columns = new ArrayList<>();
				// All five fields are typed STRING and kept in this order, which is the order
				// translate prints when it fills in a missing projection.
				for (String name : new String[] {"_id", "name", "phone", "age", "address"}) {
					columns.add(new Column(name, "mongo_test", "users", "STRING"));
				}
				users.setColumnList(columns);
				Schema schema = new Schema("mongo_test");
				// Wrapped in ArrayList so the lists can be modified; Collections.singletonList
				// alone rejects any add.
				schema.setTableList(new ArrayList<>(Collections.singletonList(users)));
				return new ArrayList<>(Collections.singletonList(schema));
			}
		}.cacheWriteToRedis();
		// Added only after the cache is filled, so a lookup through the global list finds a
		// DataBase that already holds its metadata.
		JdbcCacheUtil.dataBaseList.add(dataBase);
	}

	/** Nothing serves this database, so no later JdbcUtil.initData may try to load it again. */
	@AfterAll
	static void forgetMetadata() {
		JdbcCacheUtil.dataBaseList.remove(dataBase);
	}

	/**
	 * Parses and analyses with mongo_test as the default schema for both steps.
	 */
	static ParseResult analyse(String command) {
		return MongoTools.analyse(dataBase, "mongo_test", MongoTools.toNode(dataBase, "mongo_test", command));
	}

	/**
	 * Flattens each bound value to "field operator value" and sorts the strings, so assertions do
	 * not depend on the order analyse found them in; for example {age: {$gt: 18}} gives "age $gt
	 * 18".
	 */
	static List<String> values(ParseResult result) {
		List<String> values = new ArrayList<>();
		for (ValueInfo value : result.values) {
			values.add(value.field.name + " " + value.operator + " " + value.value);
		}
		Collections.sort(values);
		return values;
	}

	/**
	 * Base map for the SqlUtil entry points. Its values are Object because tests add maps and
	 * lists on top of it.
	 */
	static Map<String, Object> params(String command) {
		Map<String, Object> params = new HashMap<>();
		params.put("sql", command);
		params.put("dbType", "mongodb");
		params.put("schema", "mongo_test");
		params.put("url", URL);
		return params;
	}

	@Test
	void analysesAFindWithANestedFilter() {
		// The nested {address: {city: ...}} is reported under its leaf name city, and the $in list
		// gives one value per element.
		ParseResult result = analyse("db.users.find({name: 'a', address: {city: {$in: ['x', 'y']}}, age: {$gt: 18}}, {name: 1, phone: 1})");
		assertEquals("select", result.sqlType);
		assertEquals(Collections.singleton("mongo_test"), result.schemas);
		assertEquals(Collections.singleton("users"), result.collections);
		// The true keys are the projected fields plus _id, which find returns unless it is
		// excluded; name appears twice, once under each flag.
		assertEquals(new TreeSet<>(Arrays.asList("users._id.true", "users.name.false", "users.name.true", "users.phone.true")),
				new TreeSet<>(result.columns.keySet()));
		assertEquals(Arrays.asList("age $gt 18", "city $in x", "city $in y", "name = a"), values(result));
		// Each value also carries its table, here the users collection.
		assertEquals("users", result.values.get(0).field.table.name);
	}

	@Test
	void analysesUpdateAggregateAndUnknownCollections() {
		// In an update, the filter field name is keyed false and the $set field phone is keyed
		// true; both the filter and $set supply values.
		ParseResult update = analyse("db.users.update({name: 'bob'}, {$set: {phone: '123'}}, {multi: true})");
		assertEquals("update", update.sqlType);
		assertTrue(update.columns.containsKey("users.name.false"));
		assertTrue(update.columns.containsKey("users.phone.true"));
		assertEquals(Arrays.asList("name = bob", "phone = 123"), values(update));
		assertNotNull(update.statement);

		// $project {name: 1} plays the part of find's projection, so _id comes along again; $match
		// supplies the only value.
		ParseResult aggregate = analyse("db.users.aggregate([{$match: {age: {$gte: 20}}}, {$project: {name: 1}}])");
		assertEquals(new TreeSet<>(Arrays.asList("users._id.true", "users.name.true")), new TreeSet<>(aggregate.columns.keySet()));
		assertEquals(Arrays.asList("age $gte 20"), values(aggregate));

		// A collection that is not in the cache, orders, is not reported at all.
		assertTrue(analyse("db.orders.find({id: 1})").collections.isEmpty());
	}

	@Test
	void expandsAMissingProjectionFromTheMetadataCache() {
		// A command document without a projection: analyse takes the columns from the cached field
		// list, and translate writes that list as a projection of 1.0 per field, in cache order.
		MongoNode node = MongoTools.toNode(dataBase, "mongo_test", "{\"find\": \"users\", \"filter\": {\"name\": \"a\"}, \"$db\": \"mongo_test\"}");
		// The default schema passed here differs from the cached one, yet the columns are still
		// found.
		ParseResult result = MongoTools.analyse(dataBase, "other", node);
		assertTrue(result.columns.keySet().containsAll(Arrays.asList("users.phone.true", "users.address.true")));
		assertEquals("db.users.find({\"name\": \"a\"},{\"_id\": 1.0, \"name\": 1.0, \"phone\": 1.0, \"age\": 1.0, \"address\": 1.0})",
				MongoTools.translate(dataBase, node));
	}

	@Test
	void encodesShellForms() {
		// db['users'] is read like db.users. remove with justOne becomes a delete command whose
		// single deletes entry has the limit 1.0, a double.
		BsonDocument remove = BsonDocument.parse(MongoTools.toJson(MongoTools.toNode(dataBase, "mongo_test", "db['users'].remove({name: 'x'}, {justOne: true})")));
		assertEquals("users", remove.getString("delete").getValue());
		assertEquals(1.0, remove.getArray("deletes").get(0).asDocument().getDouble("limit").getValue());

		// Both arguments are JavaScript functions. The reduce function is kept as code in the
		// command, and analyse reads the fields that the map function emits from this.name and
		// this.age.
		String mapReduce = "db.users.mapReduce(function() { emit(this.name, this.age); }, function(key, values) { return Array.sum(values); }, {out: 'totals'})";
		MongoNode node = MongoTools.toNode(dataBase, "mongo_test", mapReduce);
		assertEquals("function(key, values) { return Array.sum(values); }", MongoTools.command(node).get("reduce").asJavaScript().getCode());
		ParseResult result = MongoTools.analyse(dataBase, "mongo_test", node);
		assertTrue(result.columns.keySet().containsAll(Arrays.asList("users.name.true", "users.age.true")));
	}

	@Test
	void listsFilters() {
		// With no schema given, only the command's own filter is listed, as JSON; sort and
		// projection are not listed.
		Map<String, String> params = new HashMap<>();
		params.put("dbType", "mongodb");
		params.put("sql", "{\"find\": \"emps\", \"filter\": {\"id\":\"123\"}, \"sort\": {}, \"projection\": {\"_id\": 0.0, \"name\": 1.0}, \"$db\": \"test\"}");
		assertEquals(Arrays.asList("{\"id\": \"123\"}"), new SqlUtil().parseWheres(params));
		params.put("schema", "mongo_test");
		// For an update, both the filter and the update document are listed, in that order.
		params.put("sql", "db.users.update({age: {$lt: 3}}, {$set: {phone: '1'}})");
		assertEquals(Arrays.asList("{\"age\": {\"$lt\": 3}}", "{\"$set\": {\"phone\": \"1\"}}"), new SqlUtil().parseWheres(params));
		// An update by a pipeline, whose $mergeObjects takes an array.
		params.put("sql", "db.users.updateOne({age: 3}, [{$replaceWith: {$mergeObjects: ['$$ROOT', {phone: '1'}]}}])");
		// A pipeline update lists only its filter.
		assertEquals(Arrays.asList("{\"age\": 3}"), new SqlUtil().parseWheres(params));
		// $unionWith names another collection; only the $match stage's filter is listed.
		params.put("sql", "db.users.aggregate([{$unionWith: 'orders'}, {$match: {age: 1}}])");
		assertEquals(Arrays.asList("{\"age\": 1}"), new SqlUtil().parseWheres(params));
	}

	@Test
	void masksMatchingOutputFields() {
		// A find that hits the rule becomes an aggregate: $match from the filter, a $project with
		// the expression in place of phone, then $limit, plus a cursor option.
		Map<String, Object> params = params("db.users.find({name: 'a'}, {name: 1, phone: 1}).limit(5)");
		params.put("replaceSchema", ".*");
		params.put("replaceTable", "users");
		params.put("replaceColumn", "phone");
		// ${value} is filled in twice: as the key phone and as the path $phone inside $substr.
		params.put("expression", "[{\"$project\": {\"${value}\": {\"$concat\": [{\"$substr\": [\"${value}\", 0, 3]}, \"****\"]}}}]");
		assertEquals("db.users.aggregate([{\"$match\": {\"name\": \"a\"}},{\"$project\": {\"name\": 1, \"phone\": {\"$concat\": [{\"$substr\": [\"$phone\", 0, 3]}, \"****\"]}}},"
				+ "{\"$limit\": 5.0}],{\"cursor\":{}})", new SqlUtil().desensitization(params));
		// isMatched is written back into the map as a string.
		assertEquals("true", params.get("isMatched"));
		// skip and limit keep their order and follow the $project.
		params.put("sql", "db.users.find({name: 'a'}, {phone: 1}).skip(10).limit(10)");
		String page = new SqlUtil().desensitization(params);
		assertTrue(page.endsWith("{\"$skip\": 10.0},{\"$limit\": 10.0}],{\"cursor\":{}})"), page);

		// An aggregate already has a pipeline: only its $project is changed, and its options stay
		// {} with no cursor added.
		params.put("sql", "db.users.aggregate([{$match: {age: {$gte: 20}}}, {$project: {name: 1, phone: 1}}])");
		String sql = new SqlUtil().desensitization(params);
		assertTrue(sql.endsWith("{\"$project\": {\"name\": 1, \"phone\": {\"$concat\": [{\"$substr\": [\"$phone\", 0, 3]}, \"****\"]}}}],{})"), sql);

		// An update has no output to mask, so it comes back unchanged and isMatched is "false".
		String update = "db.users.update({name: 'bob'}, {$set: {phone: '123'}})";
		params.put("sql", update);
		assertEquals(update, new SqlUtil().desensitization(params));
		assertEquals("false", params.get("isMatched"));
	}

	@Test
	void filtersRowsAndCapsTheLimit() {
		// tableKeyWord gives the field each collection is filtered on, and modifyTable the values
		// to hide. The filter gains an $and with $ne on that value, and the limit of 500.0 is cut
		// to the given 100.
		Map<String, Object> params = params("{\"find\": \"users\", \"filter\": {\"age\": 1}, \"limit\": 500.0, \"$db\": \"mongo_test\"}");
		params.put("tableKeyWord", Collections.singletonMap("users", "name"));
		params.put("modifyTable", Collections.singletonMap("users", Arrays.asList("bob")));
		params.put("operateType", "select");
		params.put("limit", "100");
		assertEquals("{\"find\": \"users\", \"filter\": {\"age\": 1, \"$and\": [{\"name\": {\"$ne\": \"bob\"}}]}, \"limit\": 100.0, \"$db\": \"mongo_test\"}",
				new SqlUtil().rowVisitControl(params));
		// A command document's limit may be an int.
		params.put("sql", "{\"find\": \"users\", \"filter\": {}, \"limit\": 500, \"$db\": \"mongo_test\"}");
		// An empty filter still gets the $and, and the int 500 comes back as the double 100.0.
		assertEquals("{\"find\": \"users\", \"filter\": {\"$and\": [{\"name\": {\"$ne\": \"bob\"}}]}, \"limit\": 100.0, \"$db\": \"mongo_test\"}",
				new SqlUtil().rowVisitControl(params));

		// In an aggregate the condition joins the existing first $match.
		params.put("sql", "db.users.aggregate([{$match: {age: 1}}])");
		assertEquals("db.users.aggregate([{\"$match\": {\"age\": 1, \"$and\": [{\"name\": {\"$ne\": \"bob\"}}]}}],{})", new SqlUtil().rowVisitControl(params));
		// The rows are filtered before a stage that drops the field.
		params.put("sql", "db.users.aggregate([{$group: {_id: '$age', n: {$sum: 1}}}, {$match: {n: 2}}])");
		// With no leading $match, a new $match is put first, ahead of $group, which drops the name
		// field.
		assertEquals("db.users.aggregate([{\"$match\": {\"$and\": [{\"name\": {\"$ne\": \"bob\"}}]}},{\"$group\": {\"_id\": \"$age\", \"n\": {\"$sum\": 1}}},"
				+ "{\"$match\": {\"n\": 2}}],{})", new SqlUtil().rowVisitControl(params));

		// operateType select leaves an update untouched.
		String update = "db.users.update({age: 1}, {$set: {phone: '1'}})";
		params.put("sql", update);
		assertEquals(update, new SqlUtil().rowVisitControl(params));
		assertEquals("false", params.get("isMatched"));
		// With operateType update the filter is extended, and an upsert false option is written as
		// the third argument.
		params.put("operateType", "update");
		assertEquals("db.users.update({\"age\": 1, \"$and\": [{\"name\": {\"$ne\": \"bob\"}}]},{\"$set\": {\"phone\": \"1\"}},{\"upsert\": false})",
				new SqlUtil().rowVisitControl(params));
		// Each statement of a batch is filtered.
		params.put("sql", "{\"update\": \"users\", \"updates\": [{\"q\": {\"age\": 1}, \"u\": {\"$set\": {\"phone\": \"1\"}}}, "
				+ "{\"q\": {\"age\": 2}, \"u\": {\"$set\": {\"phone\": \"2\"}}}], \"$db\": \"mongo_test\"}");
		// Only the second statement is compared; it shows that statements after the first are
		// filtered too.
		assertEquals(BsonDocument.parse("{\"age\": 2, \"$and\": [{\"name\": {\"$ne\": \"bob\"}}]}"),
				BsonDocument.parse(new SqlUtil().rowVisitControl(params)).getArray("updates").get(1).asDocument().getDocument("q"));
		// An update by a pipeline.
		params.put("sql", "db.users.update({age: 1}, [{$set: {phone: '1'}}])");
		assertEquals("db.users.update({\"age\": 1, \"$and\": [{\"name\": {\"$ne\": \"bob\"}}]},[{\"$set\": {\"phone\": \"1\"}}],{\"upsert\": false})",
				new SqlUtil().rowVisitControl(params));
	}

	@Test
	void renamesTheCollection() {
		// replaceTable matches the collection, which is swapped for replaceNewTable in the printed
		// shell command.
		Map<String, String> params = new HashMap<>();
		params.put("dbType", "mongodb");
		params.put("schema", "mongo_test");
		params.put("sql", "db.users.find({name: 'a'})");
		params.put("replaceTable", "users");
		params.put("replaceNewTable", "users_masked");
		assertEquals("db.users_masked.find({\"name\": \"a\"})", new SqlUtil().table_desensitization(params));
	}

	@Test
	void printsCommandsBack() {
		// translate turns the command document back into shell form and keeps multi as an option;
		// toJson gives a document equal to the input once both are parsed as BSON, whatever the
		// key spacing.
		String update = "{\"update\": \"users\", \"updates\": [{\"q\": {\"name\": \"bob\"}, \"u\": {\"$set\": {\"phone\": \"1\"}}, \"multi\": true}], \"$db\": \"mongo_test\"}";
		MongoNode node = MongoTools.toNode(dataBase, "mongo_test", update);
		assertEquals("db.users.update({\"name\": \"bob\"},{\"$set\": {\"phone\": \"1\"}},{\"multi\": true})", MongoTools.translate(dataBase, node));
		assertEquals(BsonDocument.parse(update), BsonDocument.parse(MongoTools.toJson(node)));
		// Chained sort and limit stay method calls, spaces inside find are dropped, and the limit
		// comes back as 10.0.
		assertEquals("db.users.find({\"age\": {\"$gt\": 1}},{\"name\": 1}).sort({\"age\": -1}).limit(10.0)",
				MongoTools.translate(dataBase, MongoTools.toNode(dataBase, "mongo_test", "db.users.find( {age: {$gt: 1}}, {name: 1} ).sort({age: -1}).limit(10)")));
	}

	@Test
	void rejectsInvalidCommands() {
		// An unclosed call, an unknown method and a missing dot all fail in the shell parser;
		// broken JSON fails in the BSON parser instead.
		assertThrows(ParserException.class, () -> MongoTools.toNode(dataBase, "mongo_test", "db.users.find({name: 'a'}"));
		assertThrows(ParserException.class, () -> MongoTools.toNode(dataBase, "mongo_test", "db.users.frobnicate({})"));
		assertThrows(ParserException.class, () -> MongoTools.toNode(dataBase, "mongo_test", "db users.find({})"));
		assertThrows(JsonParseException.class, () -> MongoTools.toNode(dataBase, "mongo_test", "{\"find\": "));
	}
}
