package util.sqlparse.visitor.mongo;

import bean.DataBase;

import com.alibaba.druid.sql.dialect.mongo.ast.JsLexer;
import com.alibaba.druid.sql.dialect.mongo.parser.ApiTreeParser;
import com.alibaba.druid.sql.dialect.mongo.parser.Method;

import java.util.Map;

import org.bson.BsonArray;
import org.bson.BsonBoolean;
import org.bson.BsonDocument;
import org.bson.BsonDouble;
import org.bson.BsonInt32;
import org.bson.BsonInvalidOperationException;
import org.bson.BsonJavaScript;
import org.bson.BsonNull;
import org.bson.BsonObjectId;
import org.bson.BsonString;
import org.bson.BsonValue;

public class Encoder implements MongoVisitor<MongoNode> {

    //方法第一个参数，索引从0开始
    public static final int FIRST_PARAM = 0;
    //方法第二个参数
    public static final int SECOND_PARAM = 1;
    //方法第三个参数
    public static final int THIRD_PARAM = 2;
    public static final String ADMIN = "admin";

    private ParseResult result;

    private DataBase dataBase;

    private String schema;

    //mongo语句
    private String api;
    private ApiTreeParser apiTreeParser;

    public Encoder(DataBase dataBase, String schema, String api) {
        this.dataBase = dataBase;
        this.schema = schema;
        this.api = api;
    }

    /*
    ——————————————————————————————————————————————————————————————————————————————————
    读操作
    db.users.find({id:{$gt:1000}},{_id :0,id:1,name:1,gender:1})
    {
        "find":"users",
        "filter":{"id":{"$gt":1000}},
        "projection":{"_id":0,"id":1,"name":1,"gender":1}
    }
     */
    //{"find":"sakila_users","filter":{}
    @Override
    public MongoNode visitFind(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.Find.code, new BsonString(apiTreeParser.getCollection()));
        //第一个参数：filter
        setArg2DocOrElse(document, method, FIRST_PARAM, Identifier.Filter);
        //第二个参数：projection
        setArg2Doc(document, method, SECOND_PARAM, Identifier.Projection);
        //第三个参数：options
        if (method != null && method.getArgs().size() > 2) {
            String options = method.getArgs().get(THIRD_PARAM);
            BsonDocument.parse(options);
        }
        //链式调用
        visitNext(document, method);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    public MongoNode visitFindOne(MongoNode ctx) {
        BsonObjectNode contexts = (BsonObjectNode) visitFind(ctx);
        contexts.put(Identifier.Limit.code, new BsonDouble(1));
        contexts.put(Identifier.SingleBatch.code, new BsonBoolean(true));
        return contexts;
    }

    /**
     * 处理find操作后的链式调用
     */
    private void visitNext(BsonDocument document, Method method) {
        if (method.getNext() != null) {
            Method next = method.getNext();
            //sort({name:1})
            if (Identifier.Sort.code.equals(next.getName())) {
                setArg2Doc(document, next, FIRST_PARAM, Identifier.Sort);
            }
            //allowDiskUse
            else if (Identifier.AllowDiskUse.code.equals(next.getName())) {
                setArgBoolean2Doc(document, Identifier.AllowDiskUse, true);
            }
            //count({id:1,name:1})
            else if (Identifier.Count.code.equals(next.getName())) {
                mergeArg2Doc(document, next, FIRST_PARAM);
                //移除find
                BsonValue value = document.get(Identifier.Find.code);
                document.remove(Identifier.Find.code);
                //增加count
                document.put(Identifier.Count.code, value);
            }
            //skip
            else if (Identifier.Skip.code.equals(next.getName())) {
                setArgDouble2Doc(document, next, FIRST_PARAM, Identifier.Skip);
            }
            //limit
            else if (Identifier.Limit.code.equals(next.getName())) {
                setArgDouble2Doc(document, next, FIRST_PARAM, Identifier.Limit);
                setArgBoolean2Doc(document, Identifier.SingleBatch, false);
            }
            //batchSize
            else if (Identifier.BatchSize.code.equals(next.getName())) {
                setArgDouble2Doc(document, next, FIRST_PARAM, Identifier.BatchSize);
            }
            //comment
            else if (Identifier.Comment.code.equals(next.getName())) {
                setArgString2Doc(document, next, FIRST_PARAM, Identifier.Comment);
            }
            //maxTimeMS
            else if (Identifier.MaxTimeMS.code.equals(next.getName())) {
                setArgDouble2Doc(document, next, FIRST_PARAM, Identifier.MaxTimeMS);
            }
            //readConcern
            else if (Identifier.ReadConcern.code.equals(next.getName())) {
                String arg = next.getArgs(FIRST_PARAM);
                BsonDocument doc = new BsonDocument();
                doc.append(Identifier.Level.code, new BsonString(arg));
                document.append(Identifier.ReadConcern.code, doc);
            }
            //returnKey
            else if (Identifier.ReturnKey.code.equals(next.getName())) {
                setArgBoolean2Doc(document, Identifier.ReturnKey, true);
            }
            //hint
            else if (Identifier.Hint.code.equals(next.getName())) {
                setArg2Doc(document, next, FIRST_PARAM, Identifier.Hint);
            }
            //min
            else if (Identifier.MinCommand.code.equals(next.getName())) {
                setArg2Doc(document, next, FIRST_PARAM, Identifier.MinCommand);
            }
            //max
            else if (Identifier.MaxCommand.code.equals(next.getName())) {
                setArg2Doc(document, next, FIRST_PARAM, Identifier.MaxCommand);
            }
            //showRecordId
            else if (Identifier.ShowRecordId.code.equals(next.getName())) {
                setArgBoolean2Doc(document, Identifier.ShowRecordId, true);
            }
            //allowPartialResults
            else if (Identifier.AllowPartialResults.code.equals(next.getName())) {
                setArgBoolean2Doc(document, Identifier.AllowPartialResults, true);
            }
            //collation
            else if (Identifier.Collation.code.equals(next.getName())) {
                setArg2Doc(document, next, FIRST_PARAM, Identifier.Collation);
            }
            //noCursorTimeout
            else if (Identifier.NoCursorTimeout.code.equals(next.getName())) {
                setArgBoolean2Doc(document, Identifier.NoCursorTimeout, true);
            }
            //readPref
            else if (Identifier.readPref.code.equals(next.getName())) {
                BsonDocument doc = new BsonDocument();
                setArgString2Doc(doc, next, FIRST_PARAM, Identifier.Mode);
                setArgArray2Doc(doc, next, SECOND_PARAM, Identifier.Tags);
                setArg2Doc(doc, next, THIRD_PARAM, Identifier.Hedge);
                document.put(Identifier.ReadPref.code, doc);
            }
            //tailable
            else if (Identifier.Tailable.code.equals(next.getName())) {
                setArgBoolean2Doc(document, Identifier.Tailable, true);
                if (next.getArgs().size() > 0) {
                    String arg = next.getArgs().get(FIRST_PARAM);
                    BsonDocument argDoc = BsonDocument.parse(arg);
                    BsonValue awaitData = argDoc.get(Identifier.AwaitData.code);
                    if (awaitData != null) {
                        if (awaitData.asBoolean().getValue()) {
                            setArgBoolean2Doc(document, Identifier.AwaitData, true);
                        } else {
                            setArgBoolean2Doc(document, Identifier.AwaitData, false);
                        }
                    } else {
                        setArgBoolean2Doc(document, Identifier.AwaitData, false);
                    }
                } else {
                    setArgBoolean2Doc(document, Identifier.AwaitData, false);
                }
            }
            visitNext(document, next);
        }
    }
    /*
    db.users.insert({id:2, name:'test', gender:'male', age:18})
    db.users.insertOne({id:3, name:'test2', gender:'female', age:18})
    db.users.insertMany([
        {id:4, name:'test5', age:16, phone:''},
        {id:7, name:'test6', age:15, hobbies:['swim','sing']}
    ])
    */
    @Override
    public MongoNode visitInsert(MongoNode ctx) {
        BsonArrayNode contexts = (BsonArrayNode) ctx;
        //向数组添加文档insertArray
        BsonObjectNode node = new BsonObjectNode();
        //向文档添加键值对
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.Insert.code, new BsonString(apiTreeParser.getCollection()));
        //第一个参数：document
        if (method != null && method.getArgs().size() > 0) {
            //args是数组
            if(JsLexer.OpenBracket == method.getArgsType().get(FIRST_PARAM).intValue()){
                String items = method.getArgs(FIRST_PARAM);
                BsonArray arrayBson = BsonArray.parse(items);
                for(BsonValue value:arrayBson.getValues()){
                    if(value.asDocument().get(Identifier.ID.code) == null){
                        //生成_id
                        value.asDocument().append(Identifier.ID.code, new BsonObjectId());
                    }
                    MongoNode temp = new BsonObjectNode(null, value.asDocument());
                    contexts.add(temp);
                }
            }else {
                String item = method.getArgs(FIRST_PARAM);
                BsonDocument itemDoc = BsonDocument.parse(item);
                if(itemDoc.get(Identifier.ID.code) == null){
                    //生成_id
                    itemDoc.append(Identifier.ID.code, new BsonObjectId());
                }
                MongoNode temp = new BsonObjectNode(null, itemDoc);
                contexts.add(temp);
            }
            //第二个参数：options
            mergeArg2Doc(document, method, SECOND_PARAM);
        }
        //ordered
        if (document.get(Identifier.Ordered.code) == null) {
            document.append(Identifier.Ordered.code, new BsonBoolean(true));
        }
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        node.setValue(document);
        contexts.add(node);
        return contexts;
    }

    public MongoNode visitInsertOne(MongoNode ctx) {
        return (BsonArrayNode) visitInsert(ctx);
    }

    public MongoNode visitInsertMany(MongoNode ctx) {
        return (BsonArrayNode) visitInsert(ctx);
    }

    /*
        修改文档update
        db.users.update({name:"test"},{$set:{age:20}},{multi:true, upsert:true})
     */
    @Override
    public MongoNode visitUpdate(MongoNode ctx) {
        BsonArrayNode contexts = (BsonArrayNode) ctx;
        //向数组添加文档updateArray
        BsonObjectNode node = new BsonObjectNode();
        //向文档添加键值对
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        //updateArray
        BsonObjectNode temp = new BsonObjectNode();
        //updateArray的文档
        BsonDocument firstDoc = new BsonDocument();
        document.append(Identifier.Update.code, new BsonString(apiTreeParser.getCollection()));
        //第一个参数：查询条件
        setArg2Doc(firstDoc, method, FIRST_PARAM, Identifier.Q);
        //第二个参数：update操作
        try{
            setArg2Doc(firstDoc, method, SECOND_PARAM, Identifier.U);
        }catch (BsonInvalidOperationException e){
            setArgArray2Doc(firstDoc, method, SECOND_PARAM, Identifier.U);
        }

        //第三个参数：option
        mergeArg2Doc(firstDoc, method, THIRD_PARAM, Identifier.Multi, Identifier.Upsert, Identifier.ArrayFilters, Identifier.Hint);
        if (firstDoc.get(Identifier.Upsert.code) == null) {
            //默认为false
            firstDoc.append(Identifier.Upsert.code, new BsonBoolean(false));
        }
        //加入到数组
        temp.setValue(firstDoc);
        contexts.add(temp);
        //父文档其他信息
        mergeArg2Doc(document, method, THIRD_PARAM, Identifier.WriteConcern, Identifier.Collation, Identifier.Let);
        if (document.get(Identifier.Ordered.code) == null) {
            //默认为true
            document.append(Identifier.Ordered.code, new BsonBoolean(true));
        }
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        node.setValue(document);
        //父文档加入到数组
        contexts.add(node);
        return contexts;
    }

    public MongoNode visitUpdateOne(MongoNode ctx) {
        BsonArrayNode contexts = (BsonArrayNode) visitUpdate(ctx);
        BsonObjectNode updateNode = (BsonObjectNode) contexts.get(0);
        //multi
        updateNode.put(Identifier.Multi.code, new BsonBoolean(false));
        return ctx;
    }

    public MongoNode visitUpdateMany(MongoNode ctx) {
        BsonArrayNode contexts = (BsonArrayNode) visitUpdate(ctx);
        BsonObjectNode updateNode = (BsonObjectNode) contexts.get(0);
        //multi
        updateNode.put(Identifier.Multi.code, new BsonBoolean(true));
        return ctx;
    }

    /*
        保存文档save, 有_id时通过update模拟，无_id时使用insert
        db.user.save({_id:ObjectId("577a85609f2055bd154cb471"), name:"test"}, {w:1})
     */
    public MongoNode visitSave(MongoNode ctx) {
        BsonArrayNode contexts = (BsonArrayNode) ctx;
        //向数组添加文档updateArray
        BsonObjectNode node = new BsonObjectNode();
        //向文档添加键值对
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        //updateArray
        BsonObjectNode temp = new BsonObjectNode();
        //updateArray的文档
        BsonDocument firstDoc = new BsonDocument();
        document.append(Identifier.Update.code, new BsonString(apiTreeParser.getCollection()));
        if (method != null && method.getArgs().size() > 0) {
            String arg = method.getArgs().get(FIRST_PARAM);
            BsonDocument argDoc = BsonDocument.parse(arg);
            BsonDocument q = new BsonDocument();
            if(argDoc.get(Identifier.ID.code) == null){
                //不存在_id直接使用insert
                return visitInsert(ctx);
            }
            q.put(Identifier.ID.code, argDoc.get(Identifier.ID.code));
            firstDoc.append(Identifier.Upsert.code, new BsonBoolean(false));
            firstDoc.append(Identifier.Multi.code, new BsonBoolean(false));
            firstDoc.put(Identifier.Q.code, q);
        }
        //第一个参数：update操作
        setArg2Doc(firstDoc, method, FIRST_PARAM, Identifier.U);
        //加入到数组
        temp.setValue(firstDoc);
        contexts.add(temp);

        //第二个参数：父文档writeConcern
        mergeArg2Doc(document, method, SECOND_PARAM, Identifier.WriteConcern);
        if (document.get(Identifier.Ordered.code) == null) {
            //默认为true
            document.append(Identifier.Ordered.code, new BsonBoolean(true));
        }
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        node.setValue(document);
        //父文档加入到数组
        contexts.add(node);
        return ctx;
    }

    /*
        db.users.remove({'age':20})
        db.users.remove({}, {justOne:true})
     */
    @Override
    public MongoNode visitDelete(MongoNode ctx) {
        BsonArrayNode contexts = (BsonArrayNode) ctx;
        //向数组添加文档deleteArray
        BsonObjectNode node = new BsonObjectNode();
        //向文档添加键值对
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        //deleteArray
        BsonObjectNode temp = new BsonObjectNode();
        //deleteArray的文档
        BsonDocument firstDoc = new BsonDocument();
        document.append(Identifier.Delete.code, new BsonString(apiTreeParser.getCollection()));
        //第一个参数：查询条件
        setArg2Doc(firstDoc, method, FIRST_PARAM, Identifier.Q);
        //limit
        visitJustOne(method, firstDoc);
        //第二个参数：option
        mergeArg2Doc(firstDoc, method, SECOND_PARAM, Identifier.Collation, Identifier.Hint);
        //加入到数组
        temp.setValue(firstDoc);
        contexts.add(temp);
        //父文档其他信息
        mergeArg2Doc(document, method, SECOND_PARAM, Identifier.WriteConcern, Identifier.Let);
        if (document.get(Identifier.Ordered.code) == null) {
            //默认为true
            document.append(Identifier.Ordered.code, new BsonBoolean(true));
        }
        //writeConcern由{w,j,wtimeout}生成
        if (document.get(Identifier.WriteConcern.code) == null) {
            BsonDocument writeConcern = new BsonDocument();
            mergeArg2Doc(writeConcern, method, SECOND_PARAM, Identifier.W, Identifier.J, Identifier.Wtimeout);
            if(writeConcern != null && writeConcern.size() > 0){
                document.append(Identifier.WriteConcern.code, writeConcern);
            }
        }
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        node.setValue(document);
        //父文档加入到数组
        contexts.add(node);
        return contexts;
    }

    /*  和remove相似
        db.users.deleteOne({_id:123})
        {
            "delete":"users",
            "deletes":[{"q":{"_id":123},"limit":1}],
            "ordered":true,
            ..
        }
     */
    public MongoNode visitDeleteOne(MongoNode ctx) {
        BsonArrayNode contexts = (BsonArrayNode) visitDelete(ctx);
        BsonObjectNode deleteNode = (BsonObjectNode) contexts.get(0);
        //limit
        deleteNode.put(Identifier.Limit.code, new BsonDouble(1));
        return ctx;
    }

    public MongoNode visitDeleteMany(MongoNode ctx) {
        BsonArrayNode contexts = (BsonArrayNode) visitDelete(ctx);
        BsonObjectNode deleteNode = (BsonObjectNode) contexts.get(0);
        //limit
        deleteNode.put(Identifier.Limit.code, new BsonDouble(0));
        return ctx;
    }

    private void visitJustOne(Method method, BsonDocument firstDoc) {
        if (method != null && method.getArgs().size() > 0) {
            String arg = method.getArgs().get(method.getArgs().size() > SECOND_PARAM ? SECOND_PARAM : FIRST_PARAM);
            BsonDocument argDoc = BsonDocument.parse(arg);
            BsonValue JustOne = argDoc.get(Identifier.JustOne.code);
            if(JustOne != null){
                if(JustOne.asBoolean().getValue()){
                    firstDoc.put(Identifier.Limit.code, new BsonDouble(1));
                }else {
                    firstDoc.put(Identifier.Limit.code, new BsonDouble(0));
                }
            }else {
                firstDoc.put(Identifier.Limit.code, new BsonDouble(0));
            }
        }
    }

    @Override
    public MongoNode visitCommand(MongoNode ctx) {
        return null;
    }

    @Override
    public MongoNode visitFindAndModify(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.FindAndModify.code,
                new BsonString(apiTreeParser.getCollection()));
        mergeArg2Doc(document, method, FIRST_PARAM);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /**
     * 找到一条记录
     *
     * @param ctx db.users.findOneAndReplace({"test" : 1}, {"test" : 2})
     *            复用findOneAndUpdate的处理
     *            TODO 如参数跟普通操作不相同，如{ $inc : { test : 1 }}  代表字段自增  TODO 暂时还没有支持
     * @return 上下文树
     */
    public MongoNode findOneAndReplace(MongoNode ctx) {
        return findOneAndUpdate(ctx);
    }

    /**
     * findOneAndDelete转换为findAndModify命令
     */
    public MongoNode findOneAndDelete(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.FindAndModify.code, new BsonString(apiTreeParser.getCollection()));
        setArg2Doc(document, method, FIRST_PARAM, Identifier.Query);
        mergeArg2Doc(document, method, SECOND_PARAM);
        document.append(Identifier.Remove.code, new BsonBoolean(true));
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }


    public MongoNode findOneAndUpdate(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.FindAndModify.code, new BsonString(apiTreeParser.getCollection()));
        setArg2Doc(document, method, FIRST_PARAM, Identifier.Query);
        setArg2Doc(document, method, SECOND_PARAM, Identifier.Update);
        mergeArg2Doc(document, method, THIRD_PARAM);
        // 固定upsert为false
        document.append(Identifier.Upsert.code, new BsonBoolean(false));
        /*
            new: boolean	可选。 如果为true，则返回已修改的文档而不是原始文档。
         */
        document.append(Identifier.New.code, new BsonBoolean(false));
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /**
     * @param ctx 上下文树
     *            TODO count使用aggregate
     */
    @Override
    public MongoNode visitCount(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.Count.code, new BsonString(apiTreeParser.getCollection()));
        setArg2Doc(document, method, FIRST_PARAM, Identifier.Query);
        mergeArg2Doc(document, method, SECOND_PARAM);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /*
    ——————————————————————————————————————————————————————————————————————————————————
    聚合操作
    db.runCommand({ aggregate : "numbers_no_index", pipeline : [ {$sort : { seq : 1 }} ], cursor : { }})
    db.runCommand({aggregate : "numbers_no_index", pipeline:[ {$group :{_id : null, count :{ $sum : 1}}} ], cursor : {}})
     */
    /**
     * 可以用来遍历查看集合对象  TODO 没有校验参数*
     *
     * @param ctx 上下文树
     */
    @Override
    public MongoNode visitAggregate(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.Aggregate.code, new BsonString(apiTreeParser.getCollection()));
        setArgArray2Doc(document, method, FIRST_PARAM, Identifier.Pipeline);
        mergeArg2Doc(document, method, SECOND_PARAM);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /*
    找到指定集合的指定字段的不同(重复)值
    db.users.distinct('pageUrl', {"_id": ObjectId("573918d4080a653215ede5c3")})
    db.users.distinct('pageUrl')
    db.users.distinct('pageUrl', {}, {readPreferences : Mode, collation : Document, maxTimeMS : Long})*/

    /**
     * 得到指定集合的指定字段的不同(重复)值
     *
     * @param ctx 上下文树
     */
    @Override
    public MongoNode visitDistinct(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.Distinct.code, new BsonString(apiTreeParser.getCollection()));
        setArgString2Doc(document, method, FIRST_PARAM, Identifier.Key);
        if (method.getArgs().size() > 1) {
            setArg2Doc(document, method, SECOND_PARAM, Identifier.Query);
        } else {
            setArgNew2Doc(document, Identifier.Query);
        }
        // 第三个参数
        mergeArg2Doc(document, method, THIRD_PARAM);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /*
    ——————————————————————————————————————————————————————————————————————————————————
    集合操作
     */
    /**
     * 删除集合的操作  会删除集合下面的Index索引
     *
     * @param ctx 上下文树
     *            db.users.drop()
     */
    @Override
    public MongoNode visitDrop(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        document.append(Identifier.Drop.code, new BsonString(apiTreeParser.getCollection()));
        mergeArg2Doc(document, apiTreeParser.getMethod(), FIRST_PARAM);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /**
     * 用aggregate实现countDocuments
     *
     * @param ctx 上下文树
     * @return 上下文树
     * db.users.countDocuments({name:"test"}, {limit:100, skip:50})
     */
    public MongoNode visitCountDocuments(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.Aggregate.code, new BsonString(apiTreeParser.getCollection()));
        //第一个参数
        BsonArray array = new BsonArray();
        BsonDocument first = new BsonDocument();
        setArg2Doc(first, method, FIRST_PARAM, Identifier.Match);
        array.add(first);
        //第二个参数，每个键生成一个数组元素
        if (method != null && method.getArgs().size() > 1) {
            String arg = method.getArgs().get(SECOND_PARAM);
            BsonDocument argDoc = BsonDocument.parse(arg);
            for(String s: argDoc.keySet()){
                BsonDocument n = new BsonDocument();
                //limit skip增加$符
                if(Identifier.Limit.code.equals(s) || Identifier.Skip.code.equals(s)){
                    n.put("$"+s, argDoc.get(s));
                }else {
                    n.put(s, argDoc.get(s));
                }
                array.add(n);
            }
        }
        //$group计数
        BsonDocument third = new BsonDocument();
        BsonDocument n = new BsonDocument();
        n.put(Identifier.Sum.code, new BsonDouble(1));
        BsonDocument group = new BsonDocument();
        group.put(Identifier.N.code, n);
        group.put(Identifier.ID.code, new BsonNull());
        third.put(Identifier.Group.code, group);
        array.add(third);
        //组装
        document.put(Identifier.Pipeline.code, array);
        BsonDocument cursor = new BsonDocument();
        document.put(Identifier.Cursor.code, cursor);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /*
    不支持create
     */
    @Override
    public MongoNode visitCreate(MongoNode ctx) {
        return null;
    }
    /*
    CreateIndexes是一个对象，里面是IndexTable数组(每个元素是文档)，
    每个IndexTable文档含有Key、Name、Default_language、Language_override、Collation
     */
    @Override
    public MongoNode visitCreateIndexes(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.CreateIndexes.code, new BsonString(apiTreeParser.getCollection()));
        if (method != null && method.getArgs().size() > 0) {
            String arg = method.getArgs().get(FIRST_PARAM);
            if (method.getArgsType().get(FIRST_PARAM).intValue() == JsLexer.OpenBrace) {
                //key为文档
                BsonDocument argDoc = BsonDocument.parse(arg);
                BsonDocument key = new BsonDocument();
                BsonArray array = new BsonArray();
                key.put(Identifier.Key.code, argDoc);
                array.add(key);
                document.put(Identifier.Indexes.code, array);
            }else {
                //key为文档数组
                BsonArray array = new BsonArray();
                for(BsonValue argDoc:BsonArray.parse(arg)){

                    BsonDocument key = new BsonDocument();
                    key.put(Identifier.Key.code, argDoc);
                    array.add(key);
                }
                document.put(Identifier.Indexes.code, array);
            }
        }
            //第二个参数：options
        BsonArray array = (BsonArray) document.get(Identifier.Indexes.code);
        for (BsonValue value:array){
            mergeArg2Doc((BsonDocument) value, method, SECOND_PARAM);
        }
        //name
        generateIndexName(array);
        //commitQuorum
        setArgString2Doc(document, method, THIRD_PARAM, Identifier.CommitQuorum);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /*
        db.sakila_users.createIndex({name:1})
        db.sakila_users.createIndexes([{name:1},{age:-1}]);
     */
    private void generateIndexName(BsonArray array) {
        for (BsonValue value:array){
            BsonDocument doc = (BsonDocument) value;
            if(doc.get(Identifier.Name.code) == null){
                BsonDocument key = (BsonDocument) doc.get(Identifier.Key.code);
                if(key != null){
                    StringBuilder builder = new StringBuilder();
                    for(String s:key.keySet()){
                        builder.append(s).append("_1");
                    }
                    doc.put(Identifier.Name.code, new BsonString(builder.toString()));
                }
            }
        }
    }

    /*
        drop索引
        db.sakila_users.dropIndex({name:1});
        db.sakila_users.dropIndexes('*');
     */
    @Override
    public MongoNode visitDropIndexes(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.DropIndexes.code, new BsonString(apiTreeParser.getCollection()));
        if (method != null && method.getArgs().size() > 0) {
            String arg = method.getArgs().get(FIRST_PARAM);
            if (method.getArgsType().get(FIRST_PARAM).intValue() == JsLexer.OpenBrace) {
                setArg2Doc(document, method, FIRST_PARAM, Identifier.Index);
            }else if(method.getArgsType().get(FIRST_PARAM).intValue() == JsLexer.OpenBracket){
                setArgArray2Doc(document, method, FIRST_PARAM, Identifier.Index);
            }else {
                setArgString2Doc(document, method, FIRST_PARAM, Identifier.Index);
            }
        }else {
            document.append(Identifier.Index.code, new BsonString("*"));
        }
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    @Override
    public MongoNode visitReIndex(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        document.append(Identifier.ReIndex.code, new BsonString(apiTreeParser.getCollection()));
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /**
     * 获取所有索引
     */
    public MongoNode visitGetIndexes(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        document.append(Identifier.ListIndexes.code, new BsonString(apiTreeParser.getCollection()));
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /*
        不支持跨库重命名
        db.users.renameCollection("user_test")
     */
    @Override
    public MongoNode visitRenameCollection(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        //renameCollection变为namespace
        document.append(Identifier.RenameCollection.code, new BsonString(schema+"."+apiTreeParser.getCollection()));
        if (method != null && method.getArgs().size() > 0) {
            String arg = method.getArgs(FIRST_PARAM);
            document.append(Identifier.To.code, new BsonString(schema+"."+arg));
        }
        setArgBoolean2Doc(document, method, SECOND_PARAM, Identifier.DropTarget);
        if(document.get(Identifier.DropTarget.code) == null){
            setArgBoolean2Doc(document, Identifier.DropTarget, false);
        }
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(ADMIN));
        context.setValue(document);
        return context;
    }

    /*
        db.runCommand({
              mapreduce: "<collection>",
              map: <function>,
              reduce: <function>,
              finalize: <function>,
              out: <output>,
              query: <document>,
              sort: <document>,
              limit: <number>,
              scope: <document>,
              jsMode: <boolean>,
              verbose: <boolean>,
              bypassDocumentValidation: <boolean>
          })
     */
    @Override
    public MongoNode visitMapreduce(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        document.append(Identifier.Mapreduce.code, new BsonString(apiTreeParser.getCollection()));
        setArgJavascript2Doc(document, method, FIRST_PARAM, Identifier.Map);
        setArgJavascript2Doc(document, method, SECOND_PARAM, Identifier.Reduce);
        mergeArg2Doc(document, method, THIRD_PARAM);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /**
     * 创建数据库用户
     *
     * @param ctx 上下文树
     *            db.createUser({user:password, pwd:'', roles:[]})
     *            db.createUser({user:password},{writeConcern:'', roles:[]})
     */
    @Override
    public MongoNode visitCreateUser(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        //合并第一个参数，user字段改名为createUser
        mergeArg2Doc(document, method, FIRST_PARAM);
        BsonValue user = document.get(Identifier.User.code);
        if(user != null){
            document.remove(Identifier.User.code);
            document.put(Identifier.CreateUser.code, user);
        }

        setArg2Doc(document, method, SECOND_PARAM, Identifier.WriteConcern);
        setArgBoolean2Doc(document, Identifier.DigestPassword, true);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    //修改用户密码
    public MongoNode visitChangeUserPassword(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        setArgString2Doc(document, method, FIRST_PARAM, Identifier.UpdateUser);
        setArgString2Doc(document, method, SECOND_PARAM, Identifier.Pwd);
        BsonDocument writeConcern = generateWirteconcern();
        document.append(Identifier.WriteConcern.code, writeConcern);
        if(document.get(Identifier.Pwd.code) != null){
            //{"updateUser": ..., "pwd": ..., "digestPassword": true}
            setArgBoolean2Doc(document, Identifier.DigestPassword, true);
        }
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    private BsonDocument generateWirteconcern(){
        BsonDocument writeConcern = new BsonDocument();
        //{"w": "majority", "wtimeout": 6.0E5}
        writeConcern.put(Identifier.W.code, new BsonString("majority"));
        writeConcern.put(Identifier.Wtimeout.code, new BsonDouble(600000));
        return writeConcern;
    }

    /**
     * 获取安全认证的机制，如SHA_1 SHA_256  db.runCommand({saslSupportedMechs:"user"})
     */
    @Override
    public MongoNode visitSaslSupportedMechs(MongoNode ctx) {
        return null;
    }

    /**
     * 修改用户信息  db.updateUser("user", {pwd:"12345"})
     *
     * @param ctx 上下文树
     */
    @Override
    public MongoNode visitUpdateUser(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        setArgString2Doc(document, method, FIRST_PARAM, Identifier.UpdateUser);
        mergeArg2Doc(document, method, SECOND_PARAM);
        setArg2Doc(document, method, THIRD_PARAM, Identifier.WriteConcern);
        if(document.get(Identifier.Pwd.code) != null){
            //{"updateUser": ..., "pwd": ..., "digestPassword": true}
            setArgBoolean2Doc(document, Identifier.DigestPassword, true);
        }
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /*
        获取对应用户的信息 db.getUser({_id:"user", user:"user"})
        db.getUsers()
     */
    @Override
    public MongoNode visitUsersInfo(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        setArgString2Doc(document, method, FIRST_PARAM, Identifier.UsersInfo);
        mergeArg2Doc(document, method, SECOND_PARAM);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /**
     * 赋予用户权限
     *
     * @param ctx 上下文树
     */
    @Override
    public MongoNode visitGrantRolesToUser(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        setArgString2Doc(document, method, FIRST_PARAM, Identifier.GrantRolesToUser);
        setArgArray2Doc(document, method, SECOND_PARAM, Identifier.Roles);
        setArg2Doc(document, method, THIRD_PARAM, Identifier.WriteConcern);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /**
     * runCommand直接使用原始的json，缺少lsid和$db时补充
     *
     * @param ctx 上下文树
     *            db.runComamnd({count: "user",  query: {"age": {$lte: 18}}, limit: 10})
     *            {
     *            "count": "user",
     *            "query": {
     *            "$lte": 18
     *            },
     *            "limit": 10
     *            }
     */
    public MongoNode visitRunCommand(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = null;
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        if (method != null && method.getArgs().size() > 0) {
            String arg = method.getArgs().get(FIRST_PARAM);
            document = BsonDocument.parse(arg);
            BsonValue lsid = document.get(Identifier.LSID.code);
            if (lsid == null) {
                document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
            }
            BsonValue db = document.get(Identifier.DB.code);
            if (db == null) {
                document.append(Identifier.DB.code, new BsonString(schema));
            }
            context.setValue(document);
        }
        return null;
    }

    /**
     * 移除用户权限
     *
     * @param ctx 上下文树
     */
    @Override
    public MongoNode visitRevokeRolesFromUser(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        setArgString2Doc(document, method, FIRST_PARAM, Identifier.RevokeRolesFromUser);
        setArgArray2Doc(document, method, SECOND_PARAM, Identifier.Roles);
        setArg2Doc(document, method, THIRD_PARAM, Identifier.WriteConcern);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /**
     * 删除用户 db.user.dropUser("user")
     *
     * @param ctx 上下文树
     */
    @Override
    public MongoNode visitDropUser(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        setArgString2Doc(document, method, FIRST_PARAM, Identifier.DropUser);
        //{"w": "majority", "wtimeout": 6.0E5}
        BsonDocument writeConcern = generateWirteconcern();
        document.append(Identifier.WriteConcern.code, writeConcern);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    /*
        db.runCommand({create:"college", capped:,autoIndexId:,size:,max:,storageEngine:,validator:,validationLevel:,validationAction:,indexOptionDefaults:,viewOn:"collegeinfo",pipeline:,collation:})
    */
    @Override
    public MongoNode visitCreateCollection(MongoNode ctx) {
        BsonObjectNode context = (BsonObjectNode) ctx;
        BsonDocument document = new BsonDocument();
        ApiTreeParser apiTreeParser = getApiTreeParser();
        Method method = apiTreeParser.getMethod();
        setArgString2Doc(document, method, FIRST_PARAM, Identifier.Create);
        //第二个参数合并
        mergeArg2Doc(document, method, SECOND_PARAM);
        document.append(Identifier.LSID.code, MongoTools.generateIdDoc());
        document.append(Identifier.DB.code, new BsonString(schema));
        context.setValue(document);
        return context;
    }

    private void mergeDocument(BsonDocument target, BsonDocument source) {
        for (Map.Entry<String, BsonValue> entry : source.entrySet()) {
            BsonValue value = entry.getValue();
            String key = entry.getKey();
            target.put(key, value);
        }
    }

    /*
    ——————————————————————————————————————————————————————————————————————————————————
    各种setter getter
     */
    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public ParseResult getResult() {
        return result;
    }

    public void setResult(ParseResult result) {
        this.result = result;
    }

    public DataBase getDataBase() {
        return dataBase;
    }

    public void setDataBase(DataBase dataBase) {
        this.dataBase = dataBase;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public ApiTreeParser getApiTreeParser() {
        return apiTreeParser;
    }

    public void setApiTreeParser(ApiTreeParser apiTreeParser) {
        this.apiTreeParser = apiTreeParser;
    }

    /*
    ——————————————————————————————————————————————————————————————————————————————————
    以下函数用于处理mongo命令参数的解析
     */

    /**
     * 把第i个参数的内容合并到业务请求体中
     */
    private void mergeArg2Doc(BsonDocument document, Method method, int paramNumber) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs(paramNumber);
            BsonDocument argDoc = BsonDocument.parse(arg);
            mergeDocument(document, argDoc);
        }
    }

    /**
     * 把第i个参数的内容合并到业务请求体中
     * 只合并指定的字段
     */
    private void mergeArg2Doc(BsonDocument document, Method method, int paramNumber, Identifier... ids) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs(paramNumber);
            BsonDocument argDoc = BsonDocument.parse(arg);
            BsonDocument temp = new BsonDocument();
            for (Identifier id : ids) {
                BsonValue value = argDoc.get(id.code);
                if (value != null) {
                    temp.put(id.code, argDoc.get(id.code));
                }
            }
            mergeDocument(document, temp);
        }
    }

    /**
     * 业务请求体，有参数则配置为参数，无参数则自动新建
     */
    private void setArg2DocOrElse(BsonDocument document, Method method, int paramNumber, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            setArg2Doc(document, method, paramNumber, identifier);
        } else {
            setArgNew2Doc(document, identifier);
        }
    }

    /**
     * 将第i个函数的参数（字符串形式)设置到业务请求体中
     */
    private void setArg2Doc(BsonDocument document, Method method, int paramNumber, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs().get(paramNumber);
            //创建对象
            BsonDocument argDoc = BsonDocument.parse(arg);
            document.put(identifier.code, argDoc);
        }
    }

    /**
     * 设置第i个参数中的某个字段到业务请求体中
     */
    private void setArgOfItem2Doc(BsonDocument document, Method method, int paramNumber, Identifier item, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs().get(paramNumber);
            //创建对象
            BsonDocument argDoc = BsonDocument.parse(arg);
            if (argDoc.get(item.code) != null) {
                document.put(identifier.code, argDoc.get(item.code));
            }
        }
    }

    /**
     * 将第i个函数的参数（数组形式)设置到业务请求体中
     */
    private void setArgArray2Doc(BsonDocument document, Method method, int paramNumber, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs().get(paramNumber);
            //创建对象
            BsonArray argDoc = BsonArray.parse(arg);
            document.put(identifier.code, argDoc);
        }
    }

    /**
     * 将第i个函数的参数（字符串形式)设置到业务请求体中
     */
    private void setArgString2Doc(BsonDocument document, Method method, int paramNumber, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs(paramNumber);
            //创建对象
            document.append(identifier.code, new BsonString(arg));
        }
    }

    /**
     * 将第i个函数的参数（Number形式)设置到业务请求体中
     */
    private void setArgNumber2Doc(BsonDocument document, Method method, int paramNumber, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs(paramNumber);
            //创建对象
            document.append(identifier.code, new BsonInt32(Integer.valueOf(arg)));
        }
    }

    /**
     * 将第i个函数的参数（JavaScript形式)设置到业务请求体中
     */
    private void setArgJavascript2Doc(BsonDocument document, Method method, int paramNumber, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs().get(paramNumber);
            //创建对象
            BsonJavaScript argDoc = new BsonJavaScript(arg);
            document.put(identifier.code, argDoc);
        }
    }

    /**
     * 将第i个函数的参数（Double形式)设置到业务请求体中
     */
    private void setArgDouble2Doc(BsonDocument document, Method method, int paramNumber, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs(paramNumber);
            //创建对象
            document.append(identifier.code, new BsonDouble(Double.valueOf(arg)));
        }
    }

    /**
     * 仅仅只有参数，没有值
     */
    private void setArgNew2Doc(BsonDocument document, Identifier identifier) {
        BsonDocument doc = new BsonDocument();
        document.put(identifier.code, doc);
    }

    /**
     * 业务数据体，增加布尔值
     */
    private void setArgBoolean2Doc(BsonDocument document, Identifier identifier, boolean bool) {
        document.put(identifier.code, new BsonBoolean(bool));
    }

    /**
     * 业务数据体，将第i个方法的参数转换成布尔值
     */
    private void setArgBoolean2Doc(BsonDocument document, Method method, int paramNumber, Identifier identifier) {
        if (method != null && method.getArgs().size() > paramNumber) {
            String arg = method.getArgs().get(paramNumber);
            BsonBoolean argDoc = new BsonBoolean(Boolean.valueOf(arg));
            document.put(identifier.code, argDoc);
        }
    }

}
