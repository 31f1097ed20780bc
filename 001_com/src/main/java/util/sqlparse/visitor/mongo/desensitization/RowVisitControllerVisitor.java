/*
 * Adds a row filter of the form {column: {$ne: value}} to the query of find, update,
 * findAndModify, delete, aggregate and distinct commands, and marks each of those results as
 * matched. For find and each update statement, visitLimit also caps the limit at a configured
 * number. generateValueFilterDoc does the filtering by appending the condition to the query's $and
 * array. Every other command is returned unchanged with isMatched left false. The column and value
 * are read once from the params in the constructor and reused by every visit.
 */
package util.sqlparse.visitor.mongo.desensitization;

import static util.sqlparse.visitor.mongo.Identifier.*;

import com.alibaba.druid.util.StringUtils;

import java.util.List;
import java.util.Map;

import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonDouble;
import org.bson.BsonString;
import org.bson.BsonValue;

import util.sqlparse.visitor.mongo.BsonArrayNode;
import util.sqlparse.visitor.mongo.BsonBasicNode;
import util.sqlparse.visitor.mongo.BsonObjectNode;
import util.sqlparse.visitor.mongo.Identifier;
import util.sqlparse.visitor.mongo.MongoNode;
import util.sqlparse.visitor.mongo.MongoVisitor;
import util.sqlparse.visitor.mongo.ParseResult;

public class RowVisitControllerVisitor implements MongoVisitor<ParseResult> {

    private ParseResult result;
    private Map params;
    private final String tableRegex;
    private final String column;
    private final String value;
    private String limit;

    public ParseResult getResult() {
        return result;
    }

    /**
     * Each map in params is read only through its first entry, so tableKeyWord and modifyTable
     * must be non-empty. The first list in modifyTable must hold at least one string.
     */
    public RowVisitControllerVisitor(Map params) {
        this.params = params;
        result = new ParseResult();
        result.isMatched = false;
        Map<String, List<String>> modifyTable = (Map<String, List<String>>) params.get("modifyTable");
        Map<String, String> tableKeyWord = (Map<String, String>) params.get("tableKeyWord");
        // limit is optional; a null or empty string turns off visitLimit.
        limit = (String) params.get("limit");
        tableRegex = tableKeyWord.keySet().iterator().next();
        column = tableKeyWord.values().iterator().next();
        value = modifyTable.values().iterator().next().get(0);
    }

    @Override
    public ParseResult visitFind(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;
        BsonObjectNode filter = (BsonObjectNode) ctx.get(Filter.code);
        // The filter node is used without a null check, so a find without a filter fails in
        // generateValueFilterDoc.
        this.generateValueFilterDoc(filter);
        visitLimit(ctx);
        result.newMongoNode = ctx;
        result.isMatched = true;
        return result;
    }

    private void visitLimit(BsonObjectNode ctx) {
        //处理配置了单次页数的情况
        if (!StringUtils.isEmpty(this.limit)) {
            // limit is parsed with Integer.valueOf wherever it is used, so it must hold an integer
            // string.
            BsonBasicNode limit = (BsonBasicNode) ctx.get(Limit.code);
            if (limit == null) {
                //如果原语句没有limit子句，就添加全局limit
                ctx.put(Limit.code, new BsonDouble(Integer.valueOf(this.limit)));
            } else {
                // A double in shell text, an int or long in a command document.
                double limitNum = ((Number) limit.value()).doubleValue();
                //如果原有的limit子句值大于全局limit或等于0，就替换为全局limit
                if (limitNum > Integer.valueOf(this.limit) || limitNum == 0) {
                    ctx.put(Limit.code, new BsonDouble(Integer.valueOf(this.limit)));
                }
            }
        }
    }

    /**
     * With column status and value x, a filter {"a": 1} becomes {"a": 1, "$and": [{"status":
     * {"$ne": "x"}}]}. Top-level keys are combined with AND, so rows must still meet the earlier
     * conditions. condition must be non-null.
     */
    private void generateValueFilterDoc(BsonObjectNode condition) {
        BsonDocument value = new BsonDocument();
        value.put(Identifier.NE.code, new BsonString(this.value));
        BsonDocument columnDoc = new BsonDocument();
        columnDoc.put(column, value);
        BsonArray andDoc = null;
        BsonArrayNode dollarAnd = (BsonArrayNode) condition.get(And.code);
        if (dollarAnd == null) {
            andDoc = new BsonArray();
        } else {
            // An existing $and array is appended to in place, so its earlier conditions are kept
            // and the new one comes last.
            andDoc = (BsonArray) dollarAnd.getValue();
        }
        andDoc.add(columnDoc);
        // Needed when the array was newly created; otherwise it only puts back the same array.
        condition.put(And.code, andDoc);
    }

    @Override
    public ParseResult visitInsert(MongoNode ctx) {
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode insert = (BsonObjectNode) array.get(array.size() - 1);
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitUpdate(MongoNode ctx) {
        BsonArrayNode array = (BsonArrayNode) ctx;
        // Every update statement gets the filter and the limit; the last element is the command.
        for (int i = 0; i < array.size() - 1; i++) {
            BsonObjectNode updateFilter = (BsonObjectNode) array.get(i);
            BsonObjectNode q = (BsonObjectNode) updateFilter.get(Q.code);
            generateValueFilterDoc(q);
            // The cap is applied to each update statement, not to the command element at the end.
            visitLimit(updateFilter);
        }
        result.newMongoNode = ctx;
        result.isMatched = true;
        return result;
    }

    @Override
    public ParseResult visitFindAndModify(MongoNode ctx) {
        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        // A findAndModify without a query field gives a null node and fails in
        // generateValueFilterDoc.
        BsonObjectNode query = (BsonObjectNode) objCtx.get(Query.code);
        generateValueFilterDoc(query);
        result.newMongoNode = ctx;
        result.isMatched = true;
        return result;
    }

    @Override
    public ParseResult visitDelete(MongoNode ctx) {
        BsonArrayNode array = (BsonArrayNode) ctx;
        // Every delete statement gets the filter; the last element is the command.
        for (int i = 0; i < array.size() - 1; i++) {
            BsonObjectNode deleteFilter = (BsonObjectNode) array.get(i);
            BsonObjectNode q = (BsonObjectNode) deleteFilter.get(Q.code);
            generateValueFilterDoc(q);
        }
        result.newMongoNode = ctx;
        result.isMatched = true;
        return result;
    }

    @Override
    public ParseResult visitCount(MongoNode ctx) {
        // Count is passed through unfiltered, and isMatched stays at its last value.
        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitAggregate(MongoNode ctx) {
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        BsonArrayNode pipline = (BsonArrayNode) objNode.get(Pipeline.code);
        BsonArray piplineArray = (BsonArray) pipline.value();
        BsonDocument matchParent = null;
        //找出pipline数组中的$match所在document
        for (BsonValue value : piplineArray) {
            // Each stage must be a document. Only the first stage is examined, and it is used
            // when it has a $match key, matched ignoring case.
            for (String s : ((BsonDocument) value).keySet()) {
                if (Match.code.equalsIgnoreCase(s)) {
                    matchParent = (BsonDocument) value;
                    break;
                }
            }
            break;
        }
        // With no leading $match stage, an empty one is inserted at the start of the pipeline.
        if (matchParent == null) {
            matchParent = new BsonDocument();
            piplineArray.add(0, matchParent);
        }
        BsonDocument match = (BsonDocument) matchParent.get(Match.code);
        if (match == null) {
            match = new BsonDocument();
        }
        // match is wrapped in a node so the shared filter method can add its $and.
        BsonObjectNode matchNode = new BsonObjectNode(null, match);
        generateValueFilterDoc(matchNode);
        // Stores match as the stage's $match value, which also covers a newly created match
        // document.
        matchParent.put(Match.code, match);
        objNode.put(Pipeline.code, piplineArray);
        result.newMongoNode = objNode;
        result.isMatched = true;
        return result;
    }

    @Override
    public ParseResult visitDistinct(MongoNode ctx) {
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        // distinct is filtered through its query field, which must be present.
        BsonObjectNode query = (BsonObjectNode) objNode.get(Query.code);
        generateValueFilterDoc(query);
        result.newMongoNode = ctx;
        result.isMatched = true;
        return result;
    }

    @Override
    public ParseResult visitDrop(MongoNode ctx) {
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitCreate(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitCreateIndexes(MongoNode ctx) {
        BsonObjectNode createIndexesCtx = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitDropIndexes(MongoNode ctx) {
        BsonObjectNode dropIndexesCtx = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitReIndex(MongoNode ctx) {
        BsonObjectNode dropIndexesCtx = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitRenameCollection(MongoNode ctx) {
        BsonObjectNode renameCollectionCtx = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitMapreduce(MongoNode ctx) {
        BsonObjectNode mapreduceCtx = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitCreateUser(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitSaslSupportedMechs(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitUpdateUser(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitUsersInfo(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitGrantRolesToUser(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitRevokeRolesFromUser(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitDropUser(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitCreateCollection(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitCommand(MongoNode ctx) {
        result.newMongoNode = ctx;
        return result;
    }
}
