package util.sqlparse.visitor.mongo;

import bean.DataBase;

import com.alibaba.druid.sql.dialect.mongo.parser.ApiTreeParser;
import com.alibaba.druid.sql.parser.ParserException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bson.BsonArray;
import org.bson.BsonBinary;
import org.bson.BsonDocument;
import org.bson.BsonValue;

import util.JdbcUtil;
import util.sqlparse.visitor.common.bean.ValueInfo;
import util.sqlparse.visitor.common.memo.ValueMemo;
import util.sqlparse.visitor.mongo.desensitization.FieldReplaceVisitor;
import util.sqlparse.visitor.mongo.desensitization.RowVisitControllerVisitor;
import util.sqlparse.visitor.mongo.desensitization.TableReplaceVisitor;

/**
 * The mongo jobs behind util.SqlUtil. A command is either mongo shell text (db.users.find({...}))
 * or a command document as JSON ({"find": "users", "filter": {...}, "$db": "test"}); a rewritten
 * command comes back in the form it came in.
 */
public class MongoTools {

    /**
     * The commands whose statements the visitors read as the elements before the command in an
     * array node, and the key that holds them in the command document.
     */
    private static final Map<String, String> STATEMENTS = new HashMap<>();

    /**
     * Shell methods that Encoder writes as such an array.
     */
    private static final Set<String> STATEMENT_METHODS = new HashSet<>(Arrays.asList(
            "insert", "insertOne", "insertMany", "update", "updateOne", "updateMany", "save", "remove", "deleteOne", "deleteMany"));

    static {
        STATEMENTS.put(Identifier.Insert.code, "documents");
        STATEMENTS.put(Identifier.Update.code, "updates");
        STATEMENTS.put(Identifier.Delete.code, "deletes");
    }

    /**
     * The session id (lsid) of a command: {"id": UUID as binary subtype 4}.
     */
    public static BsonDocument generateIdDoc() {
        return new BsonDocument("id", new BsonBinary(UUID.randomUUID()));
    }

    /**
     * The tree of a command: shell text is encoded for the database schema, JSON is read as it is.
     */
    public static MongoNode toNode(DataBase dataBase, String schema, String command) {
        String text = command.trim();
        if (text.startsWith(Identifier.Db.code)) {
            return encode(dataBase, schema, text);
        }
        return toNode(BsonDocument.parse(text));
    }

    /**
     * The tree of a command document; insert, update and delete become [statements..., command].
     */
    public static MongoNode toNode(BsonDocument command) {
        String key = STATEMENTS.get(command.isEmpty() ? "" : command.getFirstKey());
        if (key == null || !command.isArray(key)) {
            return new BsonObjectNode(null, command);
        }
        BsonArray array = command.remove(key).asArray();
        array.add(command);
        return new BsonArrayNode(null, array);
    }

    /**
     * The command document of a tree: the last element of an array node.
     */
    public static BsonDocument command(MongoNode node) {
        BsonValue data = node.data();
        if (data.isArray()) {
            List<BsonValue> values = data.asArray().getValues();
            data = values.get(values.size() - 1);
        }
        return data.asDocument();
    }

    /**
     * The command as JSON, with the statements of an array node back under their key.
     */
    public static String toJson(MongoNode node) {
        BsonDocument command = command(node);
        if (node.data().isArray()) {
            List<BsonValue> values = node.data().asArray().getValues();
            BsonDocument whole = new BsonDocument();
            whole.putAll(command);
            whole.put(STATEMENTS.get(command.getFirstKey()), new BsonArray(values.subList(0, values.size() - 1)));
            command = whole;
        }
        return command.toJson();
    }

    /**
     * Shell text to a command tree, by the first method of the call chain.
     */
    public static MongoNode encode(DataBase dataBase, String schema, String api) {
        ApiTreeParser parser = new ApiTreeParser(api);
        parser.parse();
        Encoder encoder = new Encoder(dataBase, schema, api);
        encoder.setApiTreeParser(parser);
        String method = parser.getMethod().getName();
        MongoNode ctx = STATEMENT_METHODS.contains(method) ? new BsonArrayNode() : new BsonObjectNode();
        switch (method) {
            case "find": encoder.visitFind(ctx); break;
            case "findOne": encoder.visitFindOne(ctx); break;
            case "insert": encoder.visitInsert(ctx); break;
            case "insertOne": encoder.visitInsertOne(ctx); break;
            case "insertMany": encoder.visitInsertMany(ctx); break;
            case "update": encoder.visitUpdate(ctx); break;
            case "updateOne": encoder.visitUpdateOne(ctx); break;
            case "updateMany": encoder.visitUpdateMany(ctx); break;
            case "save": encoder.visitSave(ctx); break;
            case "remove": encoder.visitDelete(ctx); break;
            case "deleteOne": encoder.visitDeleteOne(ctx); break;
            case "deleteMany": encoder.visitDeleteMany(ctx); break;
            case "findAndModify": encoder.visitFindAndModify(ctx); break;
            case "findOneAndUpdate": encoder.findOneAndUpdate(ctx); break;
            case "findOneAndReplace": encoder.findOneAndReplace(ctx); break;
            case "findOneAndDelete": encoder.findOneAndDelete(ctx); break;
            case "count": encoder.visitCount(ctx); break;
            case "countDocuments": encoder.visitCountDocuments(ctx); break;
            case "aggregate": encoder.visitAggregate(ctx); break;
            case "distinct": encoder.visitDistinct(ctx); break;
            case "drop": encoder.visitDrop(ctx); break;
            case "createIndex":
            case "createIndexes": encoder.visitCreateIndexes(ctx); break;
            case "dropIndex":
            case "dropIndexes": encoder.visitDropIndexes(ctx); break;
            case "reIndex": encoder.visitReIndex(ctx); break;
            case "getIndexes": encoder.visitGetIndexes(ctx); break;
            case "renameCollection": encoder.visitRenameCollection(ctx); break;
            case "mapReduce": encoder.visitMapreduce(ctx); break;
            case "createUser": encoder.visitCreateUser(ctx); break;
            case "changeUserPassword": encoder.visitChangeUserPassword(ctx); break;
            case "updateUser": encoder.visitUpdateUser(ctx); break;
            case "getUser": encoder.visitUsersInfo(ctx); break;
            case "grantRolesToUser": encoder.visitGrantRolesToUser(ctx); break;
            case "revokeRolesFromUser": encoder.visitRevokeRolesFromUser(ctx); break;
            case "dropUser":
            case "removeUser": encoder.visitDropUser(ctx); break;
            case "createCollection": encoder.visitCreateCollection(ctx); break;
            case "runCommand": encoder.visitRunCommand(ctx); break;
            default: throw new ParserException("unsupported method " + method);
        }
        // Encoder sets the values of the nodes only; the tree is built from them.
        return ctx.data().isArray() ? BsonNode.create(null, ctx.data()) : toNode(ctx.data().asDocument());
    }

    /**
     * The command tree as shell text.
     */
    public static String translate(DataBase dataBase, MongoNode node) {
        Translator translator = new Translator(dataBase, new ParseResult());
        new MongoParser<>(translator).parse(node);
        return translator.getShellApi();
    }

    /**
     * Collections, fields (columns, keyed collection.field.isOutput) and the values bound to fields.
     * A find or aggregate without projection gets one of every field of the collection.
     */
    public static ParseResult analyse(DataBase dataBase, String schema, MongoNode node) {
        ScopeVisitor scope = new ScopeVisitor(dataBase, schema);
        new MongoParser<>(scope).parse(node);
        ParseResult result = scope.getResult();
        BsonValue db = command(node).get(Identifier.DB.code);
        FieldVisitor fields = new FieldVisitor(dataBase, result, db != null && db.isString() ? db.asString().getValue() : schema);
        new MongoParser<>(fields).parse(node);
        for (ValueMemo value : fields.values) {
            result.values.add(new ValueInfo(value));
        }
        return result;
    }

    public static List<String> wheres(String schema, String command) {
        WhereVisitor visitor = new WhereVisitor();
        new MongoParser<>(visitor).parse(toNode(null, schema, command));
        return visitor.getWheres();
    }

    /**
     * Column masking: each output field matching replaceSchema, replaceTable and replaceColumn is
     * replaced by the stages of expression (a JSON array of stages in which ${value} stands for the
     * field); only find (rewritten as aggregate) and aggregate are masked. params gets isMatched and
     * newSql; a command that nothing masks comes back as it is.
     */
    public static String desensitization(DataBase dataBase, Map<String, Object> params) {
        String sql = (String) params.get("sql");
        String schema = (String) params.get("schema");
        MongoNode node = toNode(dataBase, schema, sql);
        ParseResult result = analyse(dataBase, schema, node);
        ArrayList<ParseResult.Column> columns = new ArrayList<>();
        for (ParseResult.Column column : result.columns.values()) {
            if (column.isOutput && JdbcUtil.followRulesCaseSens(column.name, (String) params.get("replaceColumn"))
                    && JdbcUtil.followRulesCaseSens(column.collection, (String) params.get("replaceTable"))
                    && result.schemas.stream().anyMatch(s -> JdbcUtil.followRulesCaseSens(s, (String) params.get("replaceSchema")))) {
                columns.add(column);
            }
        }
        String before = toJson(node);
        MongoNode masked = columns.isEmpty() ? node : new MongoParser<>(new FieldReplaceVisitor(params, columns)).parse(node).newMongoNode;
        boolean matched = !before.equals(toJson(masked));
        params.put("isMatched", String.valueOf(matched));
        String newSql = matched ? print(dataBase, sql, masked) : sql;
        params.put("newSql", newSql);
        return newSql;
    }

    /**
     * Row filter: for a command of operateType on a collection matching the first key of
     * tableKeyWord, adds {field: {$ne: value}} to its filter and caps its limit (find, update, delete,
     * findAndModify, distinct, aggregate); any other command comes back as it is.
     */
    public static String rowVisitControl(DataBase dataBase, Map<String, Object> params) {
        String sql = (String) params.get("sql");
        String schema = (String) params.get("schema");
        // Analysed apart: the analysis writes a missing projection out, which this job does not.
        ParseResult result = analyse(dataBase, schema, toNode(dataBase, schema, sql));
        MongoNode node = toNode(dataBase, schema, sql);
        String tableRegex = ((Map<String, String>) params.get("tableKeyWord")).keySet().iterator().next();
        params.put("isMatched", "false");
        if (!String.valueOf(params.get("operateType")).equalsIgnoreCase(result.sqlType)
                || result.collections.stream().noneMatch(c -> JdbcUtil.followRulesCaseSens(c, tableRegex))) {
            return sql;
        }
        ParseResult filtered = new MongoParser<>(new RowVisitControllerVisitor(params)).parse(node);
        params.put("isMatched", String.valueOf(filtered.isMatched));
        String newSql = filtered.isMatched ? print(dataBase, sql, filtered.newMongoNode) : sql;
        params.put("newSql", newSql);
        return newSql;
    }

    /**
     * Renames the collection replaceTable to replaceNewTable.
     */
    public static String tableReplace(DataBase dataBase, Map<String, String> params) {
        String sql = params.get("sql");
        MongoNode node = toNode(dataBase, params.get("schema"), sql);
        return print(dataBase, sql, new MongoParser<>(new TableReplaceVisitor(params)).parse(node).newMongoNode);
    }

    /**
     * The rewritten command in the form of sql; a node built by a visitor gets its tree first.
     */
    private static String print(DataBase dataBase, String sql, MongoNode node) {
        return sql.trim().startsWith(Identifier.Db.code) ? translate(dataBase, BsonNode.create(null, node.data())) : toJson(node);
    }
}
