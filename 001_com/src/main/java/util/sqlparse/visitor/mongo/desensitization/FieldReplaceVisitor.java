/*
 * Turns a find command into an equivalent aggregate command and appends extra pipeline stages that
 * compute replacement values for a list of columns. Each stage comes from a JSON array template in
 * the params, with ${value} filled in per column. visitFind builds the new aggregate document,
 * using visitPorject and replaceExpression for the replacement stages and visitPipline and
 * visitItem for $sort, $skip and $limit. visitAggregate appends the same stages to an existing
 * pipeline. Every other visit method returns its node unchanged. All visit methods write to and
 * return the one shared result.
 */
package util.sqlparse.visitor.mongo.desensitization;

import static util.sqlparse.visitor.mongo.Identifier.*;

import java.util.ArrayList;
import java.util.Map;

import org.bson.BsonArray;
import org.bson.BsonDocument;
import org.bson.BsonDouble;
import org.bson.BsonString;
import org.bson.BsonValue;

import util.sqlparse.visitor.mongo.BsonArrayNode;
import util.sqlparse.visitor.mongo.BsonBasicNode;
import util.sqlparse.visitor.mongo.BsonJsScopeNode;
import util.sqlparse.visitor.mongo.BsonObjectNode;
import util.sqlparse.visitor.mongo.Identifier;
import util.sqlparse.visitor.mongo.MongoNode;
import util.sqlparse.visitor.mongo.MongoVisitor;
import util.sqlparse.visitor.mongo.ParseResult;

public class FieldReplaceVisitor implements MongoVisitor<ParseResult> {

    /**
     * Shared by every visit method, each of which overwrites newMongoNode. isMatched is set false
     * in the constructor and no method here changes it.
     */
    private ParseResult result;
    private Map params;
    private ArrayList<ParseResult.Column> list;
    private String replaceSchema;
    private String replaceTable;
    private String replaceColumn;
    private String expression;

    public ParseResult getResult() {
        return result;
    }

    public FieldReplaceVisitor(Map params, ArrayList<ParseResult.Column> list) {
        this.params = params;
        result = new ParseResult();
        result.isMatched = false;
        this.list = list;
        replaceSchema = (String) params.get("replaceSchema");
        replaceTable = (String) params.get("replaceTable");
        replaceColumn = (String) params.get("replaceColumn");
        // expression must be a JSON array of pipeline stages; replaceExpression calls replaceAll
        // on it, so a null template fails there.
        expression = (String) params.get("expression");
    }

    @Override
    public ParseResult visitFind(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;
        MongoNode find = ctx.get(Find.code);
        // The collection name becomes the value of the aggregate key, so the new command runs
        // against the same collection.
        String collection = find.value().toString();
        BsonObjectNode filter = (BsonObjectNode) ctx.get(Filter.code);
        BsonObjectNode projection = (BsonObjectNode) ctx.get(Projection.code);
        BsonObjectNode aggregateCtx = new BsonObjectNode();
        //构建新的结构
        BsonDocument aggregateDoc = new BsonDocument();
        // The aggregate key is put first because MongoDB takes a command's first key as the
        // command name.
        aggregateDoc.put(Aggregate.code, new BsonString(collection));
        BsonArray pipline = new BsonArray();
        // Stages are appended in this order: the filter as $match first, then replacement stages,
        // then $sort, $skip and $limit.
        if (filter != null) {
            BsonDocument temp = new BsonDocument();
            temp.put(Match.code, filter.getValue());
            pipline.add(temp);
        }
        visitPorject(projection, pipline);
        visitPipline(ctx, pipline);
        aggregateDoc.put(Pipeline.code, pipline);
        // Only options present in the find document are copied, after the pipeline. Filter,
        // projection, sort, skip and limit are not copied because they are already pipeline
        // stages.
        mergeDocument(aggregateDoc, ctx.getValue(), Explain, AllowDiskUse, Cursor, MaxTimeMS, BypassDocumentValidation, ReadConcern, Collation, Hint, Comment, WriteConcern, Let);
        BsonValue explain = aggregateDoc.get(Explain.code);
        BsonValue cursor = aggregateDoc.get(Cursor.code);
        // The aggregate command needs a cursor option unless it is an explain, so an empty cursor
        // document is added when the find carried neither.
        if (explain == null && cursor == null) {
            BsonDocument cursorDoc = new BsonDocument();
            aggregateDoc.put(Cursor.code, cursorDoc);
        }
        // Session and database keys are copied last, after any cursor document added above.
        mergeDocument(aggregateDoc, ctx.getValue(), LSID, DB);
        aggregateCtx.setValue(aggregateDoc);
        result.newMongoNode = aggregateCtx;
        return result;
    }

    /**
     * With no projection, replacement stages are still added and carry only the listed columns.
     */
    private void visitPorject(BsonObjectNode projection, BsonArray array) {
        BsonDocument project = null;
        //只有指定了projection，才需要考虑替换$project的情况。否则不需要
        if (projection != null) {
            // The stages work from a copy, so the find node's own projection document is not
            // shared with them.
            project = projection.getValue().clone();
        }
        replaceExpression(array, project);
    }

    /**
     * @param ctx :
     * {
     *     "find": "zzz_splite_test",
     *     "filter": {
     *       "value": "xsrsu96"
     *     },
     *     "projection": {
     *       "value": 1
     *     },
     *     "skip": NumberInt("0"),
     *     "limit": NumberInt("0"),
     *     "sort": {
     *           "id": 1,
     *           "sk": 1
     *       }
     * }
     * @param array 新构建的aggregate结构
     */
    private void visitPipline(BsonObjectNode ctx, BsonArray array) {
        visitItem(ctx, array, Sort, SORT);
        visitItem(ctx, array, Skip, DollarSkip);
        MongoNode limit = ctx.get(Limit.code);
        // A $limit stage is left out only when limit is a basic node holding the number 0. For
        // example, NumberInt("0") adds no stage and 5 adds {"$limit": 5}. A missing limit adds
        // nothing, because visitItem skips absent keys.
        if (!(limit instanceof BsonBasicNode) || !((BsonBasicNode) limit).getValue().isNumber()
                || ((BsonBasicNode) limit).getValue().asNumber().longValue() != 0) {
            visitItem(ctx, array, Limit, DollarLimit);
        }
    }

    /**
     * 构建aggregate命令脚本
     *
     * @param source 原始命令关键词
     * @param target 新构建关键词
     */
    private void visitItem(BsonObjectNode ctx, BsonArray array, Identifier source, Identifier target) {
        // The value is moved over unchanged under the new key. For example, sort {"id": 1, "sk":
        // 1} becomes the stage {"$sort": {"id": 1, "sk": 1}}.
        MongoNode item = ctx.get(source.code);
        if (item != null) {
            BsonDocument sortDoc = new BsonDocument();
            if (item instanceof BsonObjectNode) {
                sortDoc.put(target.code, ((BsonObjectNode) item).getValue());
            } else if (item instanceof BsonBasicNode) {
                sortDoc.put(target.code, ((BsonBasicNode) item).getValue());
            } else if (item instanceof BsonArrayNode) {
                sortDoc.put(target.code, ((BsonArrayNode) item).getValue());
            } else if (item instanceof BsonJsScopeNode) {
                sortDoc.put(target.code, ((BsonJsScopeNode) item).getValue());
            } else {
                sortDoc.put(target.code, ((BsonObjectNode) item).getValue());
            }
            array.add(sortDoc);
        }
    }

    /**
     * 对所有类型进行统一处理
     */
    private void replaceExpression(BsonArray array, BsonDocument oldPreject) {
        for (ParseResult.Column column : list) {
            // replaceAll reads "\\$" as a literal dollar sign. For column phone, the template
            // [{"$project": {"${value}": X}}] becomes [{"$project": {"$phone": X}}].
            String newExpression = expression.replaceAll("\\$\\{value}", "\\$" + column.name + "");
            // Array elements that are not documents are dropped. Every document stage is appended,
            // including stages without a matching $project.
            for (BsonValue value : BsonArray.parse(newExpression)) {
                if (value instanceof BsonDocument) {
                    BsonDocument doc = (BsonDocument) value;
                    // The $project value is cast to a document, so a template whose $project is
                    // not a document fails here.
                    BsonDocument project = (BsonDocument) doc.get("$project");
                    if (project != null) {
                        String key = "$" + column.name;
                        BsonValue value2 = project.get(key);
                        // Only a $project keyed by the column reference itself is rewritten. The
                        // template's other $project keys stay as written.
                        if (value2 != null) {
                            project.remove(key);
                            if (oldPreject != null) {
                                for (String s : oldPreject.keySet()) {
                                    BsonValue value11 = oldPreject.get(s);
                                    // Nested projection values are reduced to inclusion (1), so
                                    // the field is kept but its computed form is not carried into
                                    // the new stage.
                                    if (value11 instanceof BsonDocument || value11 instanceof BsonArray) {
                                        project.put(s, new BsonDouble(1));
                                    } else {
                                        project.put(s, value11);
                                    }
                                }
                            } else {
                                // With no earlier projection, every listed column is kept with 1,
                                // so later stages still see the other columns.
                                for (ParseResult.Column other : list) {
                                    project.put(other.name, new BsonDouble(1));
                                }
                            }
                            // Put last, so the computed value replaces any 1 set above for the
                            // same name. For example, column phone in the listed columns ends as
                            // phone: X.
                            project.put(column.name, value2);
                        }
                    }
                    array.add(doc);
                }
            }
        }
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
        BsonObjectNode updateCtx = (BsonObjectNode) array.get(array.size() - 1);
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitFindAndModify(MongoNode ctx) {
        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitDelete(MongoNode ctx) {
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode collectionCtx = (BsonObjectNode) array.get(array.size() - 1);
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitCount(MongoNode ctx) {
        BsonObjectNode objCtx = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitAggregate(MongoNode ctx) {
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        BsonArrayNode pipline = (BsonArrayNode) objNode.get(Pipeline.code);
        BsonArray piplineArray = (BsonArray) pipline.value();
        BsonDocument project = null;
        // The scan runs from the end, so the last $project stage wins. project is left null when
        // no stage has one.
        for (int i = piplineArray.size() - 1; i >= 0; i--) {
            BsonValue value = piplineArray.get(i);
            if (value instanceof BsonDocument) {
                BsonDocument doc = (BsonDocument) value;
                project = (BsonDocument) doc.get("$project");
                if (project != null) {
                    break;
                }
            }
        }
        // New stages go after all existing ones, so they act on the pipeline's final output.
        replaceExpression(piplineArray, project);
        objNode.put(Pipeline.code, piplineArray);
        result.newMongoNode = ctx;
        return result;
    }

    @Override
    public ParseResult visitDistinct(MongoNode ctx) {
        BsonObjectNode objNode = (BsonObjectNode) ctx;
        result.newMongoNode = ctx;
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

    /**
     * Keys absent from source are skipped. Present ones overwrite the target's value, or are added
     * at its end when new.
     */
    private void mergeDocument(BsonDocument target, BsonDocument source, Identifier... ids) {
        for (Identifier id : ids) {
            BsonValue value = source.get(id.code);
            if (value != null) {
                target.put(id.code, value);
            }
        }
    }

}
