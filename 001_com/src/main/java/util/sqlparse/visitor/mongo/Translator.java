/*
 * Translates a parsed MongoDB command tree into mongo shell syntax such as a find chain, insert,
 * update or createIndex call. The constructor makes one Printer and calls its db() before anything
 * else, so that output always comes first. Each visit method then casts the incoming node to its
 * expected shape, writes the collection name and a dot, and appends the call and its arguments to
 * that same Printer. No visit method resets the Printer, so one Translator is meant to handle a
 * single statement; a second visit would append to the first one's text. getShellApi reads the
 * accumulated text, and visitFind also copies it into the shared ParseResult.
 */
package util.sqlparse.visitor.mongo;

import bean.DataBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bson.BsonBoolean;
import org.bson.BsonDocument;
import org.bson.BsonDouble;
import org.bson.BsonObjectId;
import org.bson.BsonString;

public class Translator implements MongoVisitor<Printer> {

    /**
     * Shared result object: visitFind stores the finished shell text in its api field, and
     * visitFindAndModify registers the collection name on it.
     */
    private ParseResult result;

    private DataBase dataBase;

    /**
     * Single output buffer shared by every visit method and read back by getShellApi; its contents
     * build up across calls and are never cleared.
     */
    private Printer printer;

    public Translator(DataBase dataBase, ParseResult result) {
        this.dataBase = dataBase;
        this.result = result;
        this.printer = new Printer();
        // Runs before any visit method, so whatever db() writes always comes ahead of the
        // collection name.
        this.printer.db();
    }

    /**
     * 获取api
     *
     * @return api
     */
    public String getShellApi() {
        // Returns everything written so far, including the constructor's db() output, so it is
        // only complete after the visit call has returned.
        return printer.toString();
    }

    @Override
    public Printer visitFind(MongoNode context) {
        // Expects the find command as a single object node whose find key holds the collection
        // name.
        BsonObjectNode ctx = (BsonObjectNode) context;

        // 获取并设置表名
        MongoNode find = ctx.get(Identifier.Find.code);
        String collection = find.value().toString();

        printer.write(collection).dot();

        BsonObjectNode filter = (BsonObjectNode) ctx.get(Identifier.Filter.code);
        BsonObjectNode projection = (BsonObjectNode) ctx.get(Identifier.Projection.code);

        // find的options
        BsonObjectNode options = new BsonObjectNode();
        BsonDocument document = new BsonDocument();
        // The options holder starts empty; only let is ever added to it here, so a non-empty
        // options means let was present.
        options.setValue(document);

        // let参数
        BsonObjectNode let = (BsonObjectNode) ctx.get(Identifier.Let.code);
        if (let != null) {
            options.put("let", let);
        }

        // 设置find的参数
        if (options.children().size() > 0) {
            printer.call(Identifier.Find.code, filter, projection, options);
        } else if (projection != null) {
            printer.call(Identifier.Find.code, filter, projection);
        } else if (filter != null && printer.mapCount(filter.children()) > 0) {
            printer.call(Identifier.Find.code, filter);
        } else {
            printer.call(Identifier.Find.code);
        }

        // 设置sort()
        BsonObjectNode sort = (BsonObjectNode) ctx.get(Identifier.Sort.code);
        // From here on each present option becomes a chained cursor call; the fixed order of these
        // steps is the order of the chained calls in the output, so reordering them changes the
        // generated text.
        this.call(Identifier.Sort, sort);

        // 设置allowDiskUse()
        MongoNode allowDiskUse = ctx.get(Identifier.AllowDiskUse.code);
        // allowDiskUse, count, showRecordId and noCursorTimeout are written as calls with no
        // arguments; only their presence matters, not their value.
        if (allowDiskUse != null) {
            printer.dot().call(Identifier.AllowDiskUse.code);
        }

        // 设置count()
        BsonObjectNode count = (BsonObjectNode) ctx.get(Identifier.Count.code);
        if (count != null) {
            printer.dot().call(Identifier.Count.code);
        }

        // 设置skip()
        BsonBasicNode skip = (BsonBasicNode) ctx.get(Identifier.Skip.code);
        this.call(Identifier.Skip, skip);

        // 设置limit()
        BsonBasicNode limit = (BsonBasicNode) ctx.get(Identifier.Limit.code);
        this.call(Identifier.Limit, limit);

        // 设置batchSize()
        BsonBasicNode batchSize = (BsonBasicNode) ctx.get(Identifier.BatchSize.code);
        this.call(Identifier.BatchSize, batchSize);

        // 设置comment()
        BsonBasicNode comment = (BsonBasicNode) ctx.get(Identifier.Comment.code);
        this.call(Identifier.Comment, comment);

        // 设置maxTimeMS()
        BsonBasicNode maxTimeMS = (BsonBasicNode) ctx.get(Identifier.MaxTimeMS.code);
        this.call(Identifier.MaxTimeMS, maxTimeMS);

        // 设置readConcern()
        BsonObjectNode readConcern = (BsonObjectNode) ctx.get(Identifier.ReadConcern.code);
        if (readConcern != null) {
            // Only the level field of the readConcern document is passed on, so the call gets the
            // bare level value rather than the whole document.
            printer.dot().call(Identifier.ReadConcern.code, readConcern.getValue().get(Identifier.Level.code));
        }

        // 设置returnKey()
        BsonBasicNode ReturnKey = (BsonBasicNode) ctx.get(Identifier.ReturnKey.code);
        this.call(Identifier.ReturnKey, ReturnKey);

        // 设置hint()
        BsonObjectNode hint = (BsonObjectNode) ctx.get(Identifier.Hint.code);
        this.call(Identifier.Hint, hint);

        // 设置min()
        BsonObjectNode min = (BsonObjectNode) ctx.get(Identifier.MinCommand.code);
        this.call(Identifier.MinCommand, min);

        // 设置max()
        BsonObjectNode max = (BsonObjectNode) ctx.get(Identifier.MaxCommand.code);
        this.call(Identifier.MaxCommand, max);

        // 设置showRecordId()
        BsonBasicNode showRecordId = (BsonBasicNode) ctx.get(Identifier.ShowRecordId.code);
        if (showRecordId != null) {
            printer.dot().call(Identifier.ShowRecordId.code);
        }

        // 设置allowPartialResults()
        BsonBasicNode allowPartialResults = (BsonBasicNode) ctx.get(Identifier.AllowPartialResults.code);
        this.call(Identifier.AllowPartialResults, allowPartialResults);

        // 设置collation()
        BsonObjectNode collation = (BsonObjectNode) ctx.get(Identifier.Collation.code);
        this.call(Identifier.Collation, collation);

        // 设置noCursorTimeout()
        BsonBasicNode noCursorTimeout = (BsonBasicNode) ctx.get(Identifier.NoCursorTimeout.code);
        if (noCursorTimeout != null) {
            printer.dot().call(Identifier.NoCursorTimeout.code);
        }

        // 设置readPref()
        BsonObjectNode readPref = (BsonObjectNode) ctx.get(Identifier.ReadPref.code);
        this.visitReadPref(readPref);

        // 设置tailable()
        BsonBasicNode tailable = (BsonBasicNode) ctx.get(Identifier.Tailable.code);
        // tailable is written only when awaitData is present as well; tailable on its own produces
        // no output.
        this.visitTailable(ctx, tailable);

        // Only find stores the shell text in the result; the other visit methods leave result.api
        // as it was.
        result.api = printer.toString();

        return printer;
    }

    /**
     * Null-skipping helper: writes ".name(node)" only when the option is present, so absent
     * options leave no trace in the chain.
     */
    private void call(Identifier identifier, MongoNode node) {
        if (node != null) {
            printer.dot().call(identifier.code, node);
        }
    }

    /**
     * Builds a one-entry document {awaitData: value} and passes that document as tailable's single
     * argument.
     */
    private void visitTailable(BsonObjectNode ctx, BsonBasicNode tailable) {
        if (tailable != null) {
            BsonBasicNode awaitData = (BsonBasicNode) ctx.get(Identifier.AwaitData.code);
            if (awaitData != null) {
                BsonObjectNode objectNode = new BsonObjectNode();
                BsonDocument doc = new BsonDocument();
                objectNode.setValue(doc);

                doc.append(Identifier.AwaitData.code, awaitData.getValue());

                printer.dot().call(Identifier.Tailable.code, doc);
            }
        }
    }

    /**
     * Builds the positional argument list for readPref: mode first (added even if it is missing),
     * then tags, then hedge.
     */
    private void visitReadPref(BsonObjectNode readPref) {
        if (readPref != null) {
            List<MongoNode> params = new ArrayList<>();

            MongoNode mode = readPref.get(Identifier.Mode.code);
            params.add(mode);

            MongoNode tags = readPref.get(Identifier.Tags.code);
            MongoNode hedge = readPref.get(Identifier.Hedge.code);
            // hedge is only added after tags because the arguments are positional; a readPref with
            // hedge but no tags prints readPref(mode) and drops hedge.
            if (tags != null) {
                params.add(tags);

                if (hedge != null) {
                    params.add(hedge);
                }
            }

            MongoNode[] nodesTemp = list2Array(params);

            printer.dot().call(Identifier.readPref.code, nodesTemp);
        }
    }

    /**
     * Copies the list into an array of the same size in the same order, as Printer.call takes a
     * varargs array.
     */
    private MongoNode[] list2Array(List<MongoNode> params) {
        MongoNode[] nodes2 = new MongoNode[params.size()];
        for (int i = 0; i < params.size(); i++) {
            nodes2[i] = params.get(i);
        }
        return nodes2;
    }

    @Override
    public Printer visitInsert(MongoNode ctx) {
        // Insert arrives as an array: every element but the last is a document to insert, and the
        // last holds the collection name, ordered and writeConcern.
        BsonArrayNode array = (BsonArrayNode) ctx;
        BsonObjectNode insert = (BsonObjectNode) array.get(array.size() - 1);

        // 获取并设置表名
        MongoNode collectionCtx = insert.get(Identifier.Insert.code);
        String collection = collectionCtx.value().toString();

        printer.write(collection).dot();

        // 数据部分
        MongoNode[] nodes = new MongoNode[array.children.size() - 1];
        for (int i = 0; i < array.children.size() - 1; i++) {
            try {
                // Each document is cloned so that stripping _id below does not change the parse
                // tree that the caller still holds.
                nodes[i] = array.get(i).clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < nodes.length; i++) {
            // An _id whose value is a BsonObjectId is removed, so generated ids are not printed;
            // ids of any other type stay. Example: {_id: ObjectId(..), a: 1} prints as {a: 1},
            // while {_id: 5, a: 1} is printed unchanged.
            BsonBasicNode id = (BsonBasicNode) ((BsonObjectNode) nodes[i]).get(Identifier.ID.code);
            if (id != null && id.getValue() instanceof BsonObjectId) {
                ((BsonObjectNode) nodes[i]).remove(Identifier.ID.code);
            }
        }

        // insert的options
        BsonObjectNode options = new BsonObjectNode();
        BsonDocument document = new BsonDocument();
        options.setValue(document);

        // 有序还是无序方式插入数据
        BsonBasicNode ordered = (BsonBasicNode) insert.get(Identifier.Ordered.code);
        if (ordered != null) {
            options.put("ordered", ordered);
        }

        // writeConcern参数
        BsonObjectNode writeConcern = (BsonObjectNode) insert.get(Identifier.WriteConcern.code);
        if (writeConcern != null) {
            options.put("writeConcern", writeConcern);
        }

        // With neither ordered nor writeConcern present, null is passed in place of options so
        // that callInsert gets no options document.
        if (ordered == null && writeConcern == null) {
            printer.callInsert(Identifier.Insert.code, (MongoNode) null, nodes);
        } else {
            printer.callInsert(Identifier.Insert.code, options, nodes);
        }

        return printer;
    }

    @Override
    public Printer visitUpdate(MongoNode ctx) {
        // Update arrives as an array: the first element is an update statement (q, u, upsert,
        // multi, arrayFilters, hint) and the last is the command (collection, writeConcern,
        // collation, let); only the first statement is translated.
        BsonArrayNode array = (BsonArrayNode) ctx;

        BsonObjectNode dataCtx = (BsonObjectNode) array.get(0);
        BsonObjectNode updateCtx = (BsonObjectNode) array.get(array.size() - 1);

        // 获取并设置表名
        MongoNode collectionCtx = updateCtx.get(Identifier.Update.code);
        String collection = collectionCtx.value().toString();

        printer.write(collection).dot();

        BsonObjectNode q = (BsonObjectNode) dataCtx.get(Identifier.Q.code);
        MongoNode u = dataCtx.get(Identifier.U.code);

        // q and u are always the first two positional arguments, even when either one is missing.
        List<MongoNode> params = new ArrayList<>();
        params.add(q);
        params.add(u);

        // update的options
        BsonObjectNode node = new BsonObjectNode();
        BsonDocument document = new BsonDocument();
        node.setValue(document);

        // upsert
        BsonBasicNode upsert = (BsonBasicNode) dataCtx.get(Identifier.Upsert.code);
        if (upsert != null) {
            // Statement-level and command-level settings are merged into one options document;
            // collation and let come from the command element, and hint and arrayFilters come from
            // the statement.
            node.put(Identifier.Upsert.code, upsert);
        }

        // multi
        BsonBasicNode multi = (BsonBasicNode) dataCtx.get(Identifier.Multi.code);
        if (multi != null) {
            node.put(Identifier.Multi.code, multi);
        }

        // writeConcern
        BsonObjectNode writeConcern = (BsonObjectNode) updateCtx.get(Identifier.WriteConcern.code);
        if (writeConcern != null) {
            node.put(Identifier.WriteConcern.code, writeConcern);
        }

        // collation
        BsonObjectNode collation = (BsonObjectNode) updateCtx.get(Identifier.Collation.code);
        if (collation != null) {
            node.put(Identifier.Collation.code, collation);
        }

        // arrayFilters
        BsonArrayNode arrayFilters = (BsonArrayNode) dataCtx.get(Identifier.ArrayFilters.code);
        if (arrayFilters != null) {
            node.put(Identifier.ArrayFilters.code, arrayFilters);
        }

        // hint
        BsonObjectNode hint = (BsonObjectNode) dataCtx.get(Identifier.Hint.code);
        if (hint != null) {
            node.put(Identifier.Hint.code, hint);
        }

        // let
        BsonObjectNode let = (BsonObjectNode) updateCtx.get(Identifier.Let.code);
        if (let != null) {
            node.put(Identifier.Let.code, let);
        }

        // The options document becomes a third argument only when at least one option was found,
        // giving update(q, u) otherwise.
        if (node.children().size() > 0) {
            params.add(node);
        }

        MongoNode[] nodes2 = new MongoNode[params.size()];
        for (int i = 0; i < params.size(); i++) {
            nodes2[i] = params.get(i);
        }

        printer.call(Identifier.Update.code, nodes2);

        return printer;
    }

    @Override
    public Printer visitDelete(MongoNode ctx) {
        // Delete arrives as an array of delete statements followed by the command element; the
        // statements are copied out, but only the first one is read.
        BsonArrayNode array = (BsonArrayNode) ctx;

        BsonObjectNode collectionCtx = (BsonObjectNode) array.get(array.size() - 1);

        // 获取表名
        String collection = collectionCtx.get(Identifier.Delete.code).value().toString();

        printer.write(collection).dot();

        MongoNode[] nodes = new MongoNode[array.children.size() - 1];
        for (int i = 0; i < array.children.size() - 1; i++) {
            nodes[i] = array.get(i);
        }

        List<MongoNode> params = new ArrayList<>();

        BsonObjectNode q = (BsonObjectNode) ((BsonObjectNode) nodes[0]).get(Identifier.Q.code);
        // The filter is added only if present, so a statement without q starts the argument list
        // with the options document.
        if (q != null) {
            params.add(q);
        }

        // options
        BsonObjectNode node = new BsonObjectNode();
        BsonDocument document = new BsonDocument();
        node.setValue(document);

        // justOne
        BsonBasicNode limit = (BsonBasicNode) ((BsonObjectNode) nodes[0]).get(Identifier.Limit.code);
        if (limit != null) {
            // The limit value is read as a BsonDouble and mapped to the shell's justOne flag:
            // exactly 1 gives justOne true, any other value (such as 0) gives false. This entry is
            // appended straight to the backing BsonDocument instead of through node.put, unlike
            // the other options.
            if (((BsonDouble) limit.getValue()).getValue() == 1D) {
                document.append(Identifier.JustOne.code, new BsonBoolean(true));
            } else {
                document.append(Identifier.JustOne.code, new BsonBoolean(false));
            }
        }

        // collation
        BsonObjectNode collation = (BsonObjectNode) ((BsonObjectNode) nodes[0]).get(Identifier.Collation.code);
        if (collation != null) {
            node.put(Identifier.Collation.code, collation);
        }

        // writeConcern
        BsonObjectNode writeConcern = (BsonObjectNode) collectionCtx.get(Identifier.WriteConcern.code);
        if (writeConcern != null) {
            node.put(Identifier.WriteConcern.code, writeConcern);
        }

        // hint
        BsonObjectNode hint = (BsonObjectNode) ((BsonObjectNode) nodes[0]).get(Identifier.Hint.code);
        if (hint != null) {
            node.put(Identifier.Hint.code, hint);
        }

        // let
        BsonObjectNode let = (BsonObjectNode) collectionCtx.get(Identifier.Let.code);
        if (let != null) {
            node.put(Identifier.Let.code, let);
        }

        // Unlike update, the options document is always passed, even when no option was found, and
        // the call is written as remove(...).
        params.add(node);

        MongoNode[] nodes2 = new MongoNode[params.size()];
        for (int i = 0; i < params.size(); i++) {
            nodes2[i] = params.get(i);
        }

        printer.call(Identifier.Remove.code, nodes2);

        return printer;
    }

    @Override
    public Printer visitCommand(MongoNode ctx) {
        // Writes nothing; the printer keeps only what the constructor wrote.
        return printer;
    }

    @Override
    public Printer visitFindAndModify(MongoNode ctx) {
        BsonObjectNode objCtx = (BsonObjectNode) ctx;

        MongoNode mongoNode = objCtx.get(Identifier.FindAndModify.code);
        String collection = mongoNode.value().toString();

        // Only this visit method records the collection on the result.
        result.addCollection(collection);

        printer.write(collection).dot();

        MongoNode query = objCtx.get(Identifier.Query.code);
        MongoNode remove = objCtx.get(Identifier.Remove.code);
        MongoNode fields = objCtx.get(Identifier.Fields.code);
        MongoNode let = objCtx.get(Identifier.Let.code);
        MongoNode bypassDocumentValidation = objCtx.get(Identifier.BypassDocumentValidation.code);

        // A true remove flag selects findOneAndDelete(query, options); otherwise the update
        // document decides between the update and replace forms.
        if (remove != null && remove.data().asBoolean().getValue()) {
            printer.write(Identifier.FindOneAndDelete.code).lparen();
            printer.write(query);
            printer.comma();

            // The options map keeps the listed order; putting fields under the projection key
            // below replaces the projection entry in its second position instead of adding a new
            // key.
            Map<String, MongoNode> options = options(
                    objCtx,
                    Identifier.ReturnDocument, Identifier.Projection,
                    Identifier.Sort, Identifier.MaxTimeMS, Identifier.Collation);
            if (fields != null) {
                options.put(Identifier.Projection.code, fields);
            }
            printer.map(options);

            printer.rparen();
        } else {
            MongoNode update = objCtx.get(Identifier.Update.code);

            // The choice is made on the update's text: any "$" (an operator such as $set) selects
            // findOneAndUpdate, and a plain document selects findOneAndReplace. Example: {$set:
            // {a: 1}} gives findOneAndUpdate, while {a: 1} gives findOneAndReplace.
            if (update.toString().contains("$")) {
                printer.write(Identifier.FindOneAndUpdate.code);
            } else {
                printer.write(Identifier.FindOneAndReplace.code);
            }

            printer.lparen();
            printer.write(query);
            printer.comma();
            if (update != null) {
                printer.write(update);
                printer.comma();
            }

            Map<String, MongoNode> options = options(
                    objCtx,
                    Identifier.Sort, Identifier.MaxTimeMS,
                    Identifier.Upsert, Identifier.ReturnDocument, Identifier.ReturnNewDocument,
                    Identifier.Collation, Identifier.ArrayFilters);
            // Projection is not in this option list, so fields is appended as the last entry of
            // the map.
            if (fields != null) {
                options.put(Identifier.Projection.code, fields);
            }
            printer.map(options);

            printer.rparen();
        }

        return printer;
    }

    /**
     * Builds an ordered map holding one entry per listed identifier, with the value found under
     * that key in ctx, or null when it is absent. The map therefore always holds every listed key,
     * and callers test it with printer.mapCount rather than size(); a repeated identifier keeps
     * its first position and is simply overwritten.
     */
    private Map<String, MongoNode> options(BsonObjectNode ctx, Identifier... ids) {
        Map<String, MongoNode> options = new LinkedHashMap<>();
        for (Identifier id : ids) {
            options.put(id.code, ctx.get(id.code));
        }

        return options;
    }

    /**
     * Same lookup, but fills a map supplied by the caller, so entries the caller put in first keep
     * their leading position.
     */
    private Map<String, MongoNode> options(Map<String, MongoNode> options, BsonObjectNode ctx, Identifier... ids) {
        for (Identifier id : ids) {
            options.put(id.code, ctx.get(id.code));
        }

        return options;
    }

    @Override
    public Printer visitCount(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        MongoNode count = ctx.get(Identifier.Count.code);
        String collection = count.value().toString();

        printer.write(collection).dot();

        BsonObjectNode query = (BsonObjectNode) ctx.get(Identifier.Query.code);

        // Hint is listed twice; the second put only rewrites the same key, so it appears once.
        Map<String, MongoNode> options = options(
                ctx,
                Identifier.Limit,
                Identifier.Skip,
                Identifier.Hint,
                Identifier.MaxTimeMS,
                Identifier.ReadConcern,
                Identifier.Collation,
                Identifier.Hint,
                Identifier.Comment,
                Identifier.WriteConcern,
                Identifier.Let);

        printer.write(Identifier.Count.code);
        printer.lparen();
        // Options must be the second argument, so when there is no query but options exist an
        // empty {} is written in the query position. Example: only limit 5 gives count({}, {limit:
        // 5}); nothing at all gives count().
        if (query != null) {
            printer.write(query);
        } else if (query == null && printer.mapCount(options) > 0) {
            printer.lbparen();
            printer.rbparen();
        }
        if (printer.mapCount(options) > 0) {
            printer.comma();
            printer.map(options);
        }

        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitAggregate(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        MongoNode aggregate = ctx.get(Identifier.Aggregate.code);
        String collection = aggregate.value().toString();

        printer.write(collection).dot();

        printer.write(Identifier.Aggregate.code);
        printer.lparen();
        MongoNode pipeline = ctx.get(Identifier.Pipeline.code);
        // Unlike the other calls, the comma and the options map are written even when no option is
        // present, so the call always has two arguments.
        printer.write(pipeline);
        printer.comma();

        Map<String, MongoNode> options = options(
                ctx,
                Identifier.Explain,
                Identifier.AllowDiskUse,
                Identifier.Cursor,
                Identifier.MaxTimeMS,
                Identifier.BypassDocumentValidation,
                Identifier.ReadConcern,
                Identifier.Collation,
                Identifier.Hint,
                Identifier.Comment,
                Identifier.WriteConcern,
                Identifier.Let
        );

        printer.map(options);

        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitDistinct(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        MongoNode distinct = ctx.get(Identifier.Distinct.code);
        String collection = distinct.value().toString();

        printer.write(collection).dot();

        MongoNode key = ctx.get(Identifier.Key.code);
        BsonObjectNode query = (BsonObjectNode) ctx.get(Identifier.Query.code);
        Map<String, MongoNode> options = options(ctx, Identifier.Collation);

        printer.write(Identifier.Distinct.code);
        printer.lparen();
        printer.write(key);
        // distinct(key, query, options) is positional: a non-empty query is always written, and an
        // empty or absent query is still written when collation exists so that the options land in
        // the third position.
        if (query != null && query.children().size() > 0) {
            printer.comma();
            printer.write(query);
        } else if (printer.mapCount(options) > 0) {
            printer.comma();
            printer.write(query);
        }
        if (printer.mapCount(options) > 0) {
            printer.comma();
            printer.map(options);
        }

        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitDrop(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        MongoNode drop = ctx.get(Identifier.Drop.code);
        String collection = drop.value().toString();

        // The name, the dot and drop are written in one chain; writeConcern is the only option
        // looked up.
        printer.write(collection).dot().write(Identifier.Drop.code);

        Map<String, MongoNode> options = options(ctx, Identifier.WriteConcern);

        printer.lparen();
        if (printer.mapCount(options) > 0) {
            printer.map(options);
        }
        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitCreate(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        MongoNode create = ctx.get(Identifier.Create.code);
        String collection = create.value().toString();
        // The collection name is turned into a quoted string, because here it is an argument to
        // createCollection and not a property before a dot; no collection prefix is written, so
        // the call follows the constructor's output directly.
        collection = printer.string(collection);

        Map<String, MongoNode> options = options(
                ctx,
                Identifier.Capped,
                Identifier.Timeseries,
                Identifier.ExpireAfterSeconds,
                Identifier.ClusteredIndex,
                Identifier.ChangeStreamPreAndPostImages,
                Identifier.Size,
                Identifier.StorageEngine,
                Identifier.MaxCommand,
                Identifier.Validator,
                Identifier.ValidationLevel,
                Identifier.ValidationAction,
                Identifier.IndexOptionDefaults,
                Identifier.ViewOn,
                Identifier.Pipeline,
                Identifier.Collation,
                Identifier.WriteConcern);

        printer.write(Identifier.CreateCollection.code);

        printer.lparen();
        printer.write(collection);
        if (printer.mapCount(options) > 0) {
            printer.comma();
            printer.map(options);
        }
        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitCreateIndexes(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        MongoNode createIndexes = ctx.get(Identifier.CreateIndexes.code);
        String collection = createIndexes.value().toString();

        printer.write(collection).dot();

        BsonArrayNode indexes = (BsonArrayNode) ctx.get(Identifier.Indexes.code);
        MongoNode commitQuorum = ctx.get(Identifier.CommitQuorum.code);

        // More than one index spec selects createIndexes([key1, key2, ...], options); one spec
        // selects createIndex(key, options). Example: two specs print createIndexes with an array
        // of both key patterns.
        if (indexes != null && indexes.size() > 1) {
            printer.write(Identifier.CreateIndexes.code);

            printer.lparen();
            // Only the key pattern of each spec goes into the array; the other fields of the specs
            // after the first are not printed.
            BsonObjectNode[] keyPatterns = new BsonObjectNode[indexes.size()];
            for (int i = 0; i < indexes.size(); i++) {
                keyPatterns[i] = (BsonObjectNode) ((BsonObjectNode) indexes.get(i))
                        .get(Identifier.Key.code);
            }
            printer.array(keyPatterns);

            // Options for the multi-index form come from the first spec only, and name is left out
            // here, whereas the single-index form below includes it.
            Map<String, MongoNode> options = options(
                    (BsonObjectNode) (indexes.get(0)),
                    Identifier.Unique,
                    Identifier.PartialFilterExpression,
                    Identifier.Sparse,
                    Identifier.ExpireAfterSeconds,
                    Identifier.Hidden,
                    Identifier.Collation,
                    Identifier.StorageEngine
            );

            if (options != null && printer.mapCount(options) > 0) {
                printer.comma();
                printer.map(options);
            }

            // commitQuorum goes last as its own positional argument in both branches.
            if (commitQuorum != null) {
                printer.comma();
                printer.write(commitQuorum);
            }

            printer.rparen();
        } else {
            printer.write(Identifier.CreateIndex.code);

            printer.lparen();
            printer.write((MongoNode) ((BsonObjectNode) indexes.get(0)).get(Identifier.Key.code));

            Map<String, MongoNode> options = options(
                    (BsonObjectNode) (indexes.get(0)),
                    Identifier.Unique,
                    Identifier.Name,
                    Identifier.PartialFilterExpression,
                    Identifier.Sparse,
                    Identifier.ExpireAfterSeconds,
                    Identifier.Hidden,
                    Identifier.Collation,
                    Identifier.StorageEngine
            );

            if (options != null && printer.mapCount(options) > 0) {
                printer.comma();
                printer.map(options);
            }

            if (commitQuorum != null) {
                printer.comma();
                printer.write(commitQuorum);
            }

            printer.rparen();
        }

        return printer;
    }

    @Override
    public Printer visitDropIndexes(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        MongoNode dropIndexes = ctx.get(Identifier.DropIndexes.code);
        String collection = dropIndexes.value().toString();

        printer.write(collection).dot();

        MongoNode index = ctx.get(Identifier.Index.code);

        // An array of names gives dropIndexes([..]); the string "*" gives dropIndexes() with no
        // arguments; any other value, such as one name or key pattern, gives dropIndex(value).
        if (index instanceof BsonArrayNode) {
            printer.write(Identifier.DropIndexes.code);

            printer.lparen();
            printer.write(index);
        } else if (index instanceof BsonBasicNode && index.data().asString().getValue().equals("*")) {
            printer.write(Identifier.DropIndexes.code);

            printer.lparen();
        } else {
            printer.write(Identifier.DropIndex.code);

            printer.lparen();
            printer.write(index);
        }

        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitReIndex(MongoNode ctx) {
        BsonObjectNode ctxTemp = (BsonObjectNode) ctx;

        MongoNode drop = ctxTemp.get(Identifier.ReIndex.code);
        String collection = drop.value().toString();

        // reIndex takes no arguments, so the call is closed straight after the name.
        printer.write(collection).dot().write(Identifier.ReIndex.code).allParen();

        return printer;
    }

    @Override
    public Printer visitRenameCollection(MongoNode ctx) {
        BsonObjectNode ctxTemp = (BsonObjectNode) ctx;

        MongoNode renameCollection = ctxTemp.get(Identifier.RenameCollection.code);
        String collection = renameCollection.value().toString();
        // The value is a full namespace; splitting at the first dot only drops the database part
        // and keeps any later dots. Example: "shop.orders.v1" becomes "orders.v1". The source name
        // is left unquoted because it is written before the dot.
        collection = collection.split("\\.", 2)[1];

        MongoNode rename = ctxTemp.get(Identifier.To.code);
        String newName = rename.value().toString();
        newName = newName.split("\\.", 2)[1];
        // The target name is quoted because it is passed as a string argument.
        newName = printer.string(newName);

        MongoNode dropTarget = ctxTemp.get(Identifier.DropTarget.code);

        printer.write(collection).dot().write(Identifier.RenameCollection.code).lparen();
        printer.write(newName);
        // dropTarget is written only when it is true; false or absent leaves a single argument.
        if (dropTarget != null && dropTarget.data().asBoolean().getValue()) {
            printer.comma();
            printer.write(dropTarget);
        }
        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitMapreduce(MongoNode ctxTemp) {
        BsonObjectNode ctx = (BsonObjectNode) ctxTemp;
        MongoNode mapreduceCollection = ctx.get(Identifier.Mapreduce.code);
        String collection = mapreduceCollection.value().toString();

        printer.write(collection).dot().write(Identifier.MapReduce.code).lparen();

        MongoNode map = ctx.get(Identifier.Map.code);
        MongoNode reduce = ctx.get(Identifier.Reduce.code);
        Map<String, MongoNode> options = options(
                ctx,
                Identifier.OutPlain,
                Identifier.Query,
                Identifier.Sort,
                Identifier.Limit,
                Identifier.Finalize,
                Identifier.Scope,
                Identifier.JsMode,
                Identifier.Verbose,
                Identifier.BypassDocumentValidation,
                Identifier.Collation);

        // map and reduce are always the first two positional arguments; everything else goes into
        // the optional third options map.
        printer.write(map);
        printer.comma();
        printer.write(reduce);

        if (printer.mapCount(options) > 0) {
            printer.comma();
            printer.map(options);
        }

        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitCreateUser(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;
        MongoNode writeConcern = ctx.get(Identifier.WriteConcern.code);

        // The user name is put first under the user key so it leads the printed document, and the
        // second options overload adds the remaining fields after it.
        Map<String, MongoNode> options = new LinkedHashMap<>();
        options.put(Identifier.User.code, ctx.get(Identifier.CreateUser.code));

        options(options,
                ctx,
                Identifier.Pwd,
                Identifier.CustomData,
                Identifier.Roles,
                Identifier.AuthenticationRestrictions,
                Identifier.Mechanisms,
                Identifier.PasswordDigestor
        );

        printer.write(Identifier.CreateUser.code);
        printer.lparen();
        printer.map(options);
        // writeConcern is always written as a second argument, with no presence check.
        printer.comma();
        printer.write(writeConcern);
        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitSaslSupportedMechs(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        BsonBasicNode userName = (BsonBasicNode) ctx.get(Identifier.SaslSupportedMechs.code);
        String userNameStr = (String) userName.value();
        // The value is split on every dot and the second piece is used as the user name. Example:
        // "admin.u1" becomes "u1"; with "admin.a.b" only "a" is kept.
        userNameStr = userNameStr.split("\\.")[1];

        printer.write(Identifier.Auth.code);
        printer.lparen();
        printer.write(printer.string(userNameStr));
        printer.comma();
        // The prompt is written as raw text and not as a quoted string, so the shell sees a
        // function call instead of a password literal.
        printer.write("passwordPrompt()");
        printer.rparen();
        return printer;
    }

    @Override
    public Printer visitUpdateUser(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        BsonBasicNode userName = (BsonBasicNode) ctx.get(Identifier.UpdateUser.code);

        Map<String, MongoNode> options = options(
                ctx,
                Identifier.CustomData,
                Identifier.Roles,
                Identifier.AuthenticationRestrictions,
                Identifier.Mechanisms,
                Identifier.PasswordDigestor
        );

        MongoNode writeConcern = ctx.get(Identifier.WriteConcern.code);

        MongoNode pwd = ctx.get(Identifier.Pwd.code);
        // updateUser is used only when some non-password field is present; a request that changes
        // only the password goes to the else branch and becomes changeUserPassword(name,
        // passwordPrompt()).
        if (printer.mapCount(options) > 0) {
            printer.write(Identifier.UpdateUser.code);
            printer.lparen();
            printer.write(userName);
            printer.comma();
            BsonString password = new BsonString("passwordPrompt()");
            BsonBasicNode passwordPrompt = new BsonBasicNode();
            passwordPrompt.setValue(password);
            // The pwd entry is always set to the prompt node, and any password value in the
            // request is not used; it is added after the other fields, so it prints last.
            options.put(Identifier.Pwd.code, passwordPrompt);
            printer.map(options);
            if (writeConcern != null) {
                printer.comma();
                printer.write(writeConcern);
            }
            printer.rparen();
        } else {
            printer.write(Identifier.ChangeUserPassword.code);
            printer.lparen();
            printer.write(userName);
            printer.comma();
            printer.write("passwordPrompt()");
            printer.rparen();
        }
        return printer;
    }

    @Override
    public Printer visitUsersInfo(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;
        MongoNode userName = ctx.get(Identifier.UsersInfo.code);
        Map<String, MongoNode> options = new LinkedHashMap<>();

        options(
                options,
                ctx,
                Identifier.ShowCredentials,
                Identifier.ShowCustomData,
                Identifier.ShowPrivileges,
                Identifier.ShowAuthenticationRestrictions,
                Identifier.Filter
        );

        // The lookup becomes getUser(name), and the show flags and filter are added as a second
        // argument only when any of them is present.
        printer.write(Identifier.GetUser.code);
        printer.lparen();
        printer.write(userName);
        if (printer.mapCount(options) > 0) {
            printer.comma();
            printer.map(options);
        }
        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitGrantRolesToUser(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;
        MongoNode grantRolesToUser = ctx.get(Identifier.GrantRolesToUser.code);
        MongoNode Roles = ctx.get(Identifier.Roles.code);
        MongoNode writeConcern = ctx.get(Identifier.WriteConcern.code);
        // Writes grantRolesToUser(user, roles) and adds writeConcern as a third argument only when
        // it is present.
        printer.write(Identifier.GrantRolesToUser.code);
        printer.lparen();
        printer.write(grantRolesToUser);
        printer.comma();
        printer.write(Roles);
        if (writeConcern != null) {
            printer.comma();
            printer.write(writeConcern);
        }
        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitRevokeRolesFromUser(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;
        MongoNode grantRolesToUser = ctx.get(Identifier.RevokeRolesFromUser.code);
        MongoNode Roles = ctx.get(Identifier.Roles.code);
        MongoNode writeConcern = ctx.get(Identifier.WriteConcern.code);
        // Same layout as the grant case: user, roles, then writeConcern only if present.
        printer.write(Identifier.RevokeRolesFromUser.code);
        printer.lparen();
        printer.write(grantRolesToUser);
        printer.comma();
        printer.write(Roles);
        if (writeConcern != null) {
            printer.comma();
            printer.write(writeConcern);
        }
        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitDropUser(MongoNode context) {
        BsonObjectNode ctx = (BsonObjectNode) context;

        MongoNode dropUser = ctx.get(Identifier.DropUser.code);

        // The shell call is removeUser with the user name as its only argument.
        printer.write(Identifier.RemoveUser.code);
        printer.lparen();
        printer.write(dropUser);
        printer.rparen();

        return printer;
    }

    @Override
    public Printer visitCreateCollection(MongoNode ctx) {
        // Writes nothing and returns null instead of the printer.
        return null;
    }

}
