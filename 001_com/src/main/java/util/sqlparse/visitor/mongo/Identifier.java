/*
 * Enumerates string tokens as constants, each holding its exact spelling in the public code field,
 * so code can refer to a constant instead of repeating a raw string. The codes cover MongoDB shell
 * method names, command document keys, option names and $-prefixed query and aggregation
 * operators. Spelling is exact, so variants that differ only by case or by a leading $ are
 * separate constants. The enum has no lookup method, so mapping a string back to a constant is
 * left to the caller.
 */
package util.sqlparse.visitor.mongo;

public enum Identifier {
    //basic
    Find("find"), FindOne("findOne"),Pretty("pretty"),
    Insert("insert"), InsertOne("insertOne"), InsertMany("insertMany"),
    Update("update"), UpdateOne("updateOne"), UpdateMany("updateMany"), Save("save"),
    Delete("delete"),
    CreateIndexes("createIndexes"), CreateIndex("createIndex"),
    DropIndexes("dropIndexes"), DropIndex("dropIndex"), ReIndex("reIndex"),
    /**
     * AllColumnsIndex holds the wildcard key spelling $**, which is separate from the plain Index
     * and Indexes codes.
     */
    GetIndexes("getIndexes"), ListIndexes("listIndexes"), Indexes("indexes"), Index("index"),AllColumnsIndex("$**"),
    Filter("filter"), Count("count"),
    RenameCollection("renameCollection"), To("to"),
    /**
     * Mapreduce and MapReduce differ only in the case of the R, so each spelling has its own
     * constant; Code holds the $code key.
     */
    Mapreduce("mapreduce"), MapReduce("mapReduce"), Map("map"), Reduce("reduce"), Code("$code"),
    Aggregate("aggregate"), Pipeline("pipeline"),

    Match("$match"), Unset("$unset"), NE("$ne"), EQ("$eq"), And("$and"), Distinct("distinct"), Key("key"),
    /**
     * Skip and Limit hold the plain option names, while DollarSkip and DollarLimit hold the
     * $-prefixed stage spellings; each pair is independent.
     */
    Skip("skip"), DollarSkip("$skip"),
    Limit("limit"), DollarLimit("$limit"), Finalize("finalize"), Scope("scope"), JsMode("jsMode"),
    JustOne("justOne"),
    Verbose("verbose"),
    Sort("sort"), Hint("hint"),

    Q("q"), U("u"),
    /**
     * FindAndModify holds the all-lowercase findandmodify and findAndModify holds the camel-case
     * spelling; Java allows both constant names because they differ in case.
     */
    FindAndModify("findandmodify"), findAndModify("findAndModify"), FindOneAndUpdate("findOneAndUpdate"),FindOneAndReplace("findOneAndReplace"),FindOneAndDelete("findOneAndDelete"), New("new"), Remove("remove"), DeleteOne("deleteOne"), DeleteMany("deleteMany"),
    Fields("fields"),
    BypassDocumentValidation("bypassDocumentValidation"), Let("let"), Upsert("upsert"), Query("query"),
    Collation("collation"), Capped("capped"), Timeseries("timeseries"), ClusteredIndex("clusteredIndex"), ChangeStreamPreAndPostImages("changeStreamPreAndPostImages"),
    Validator("validator"), ValidationLevel("validationLevel"), ValidationAction("validationAction"), IndexOptionDefaults("indexOptionDefaults"), ViewOn("viewOn"),
    Size("size"), Sum("$sum"), N("n"),
    Avg("$avg"), Push("$push"), AddToSet("$addToSet"), First("$first"), Last("$last"), Min("$min"), Max("$max"),

    //admin
    ShardVersion("shardVersion"), BatchSize("batchSize"), SingleBatch("singleBatch"), LSID("lsid"), DB("$db"), Db("db"), Coll("coll"),


    //agg
    Projection("projection"), Set("$set"),MergeObjects("$mergeObjects"),Project("$project"),Unwind("$unwind"),Group("$group"),
    Lookup("$lookup"),From("from"),
    SORT("$sort"),Bucket("$bucket"),BucketAuto("$bucketAuto"),
    /**
     * Out holds $out and OutPlain holds out, the same plain versus $ split that Sort and SORT
     * follow.
     */
    GroupBy("groupBy"),Output("output"),Facet("$facet"),Out("$out"),OutPlain("out"),
    ReplaceRoot("$replaceRoot"),SortByCount("$sortByCount"),UnionWith("$unionWith"),Merge("$merge"),
    GraphLookup("$graphLookup"),
    Into("into"),On("on"),
    //db

    Drop("drop"), CountDocuments("countDocuments"),Create("create"),CreateCollection("createCollection"),
    MaxTimeMS("maxTimeMS"), ReturnDocument("returnDocument"), ReturnNewDocument("returnNewDocument"),
    WriteConcern("writeConcern"), DigestPassword("digestPassword"), W("w"), J("j"), Wtimeout("wtimeout"),
    ReadConcern("readConcern"),
    Cursor("cursor"),Explain("explain"),AllowDiskUse("allowDiskUse"),Comment("comment"),
    /**
     * MaxCommand and MinCommand hold the plain max and min keys, unlike Max and Min above, which
     * hold the $max and $min accumulators.
     */
    ReturnKey("returnKey"),MaxCommand("max"),MinCommand("min"),ShowRecordId("showRecordId"),
    Tailable("tailable"),OplogReplay("oplogReplay"),NoCursorTimeout("noCursorTimeout"),AllowPartialResults("allowPartialResults"),
    // readPref
    ReadPref("$readPreference"), readPref("readPref"), Mode("mode"), Tags("tags"), Hedge("hedge"),
    AwaitData("awaitData"),

    ID("_id"), Ordered("ordered"), Multi("multi"),


    //auth
    CreateUser("createUser"), Roles("roles"), Role("role"), SaslSupportedMechs("saslSupportedMechs"),
    UpdateUser("updateUser"), UsersInfo("usersInfo"),
    GrantRolesToUser("grantRolesToUser"), RevokeRolesFromUser("revokeRolesFromUser"), RunCommand("runCommand"),
    DropUser("dropUser"), RemoveUser("removeUser"),
    Unique("unique"),Name("name"),PartialFilterExpression("partialFilterExpression"),Sparse("sparse"),ExpireAfterSeconds("expireAfterSeconds"),Hidden("hidden"),StorageEngine("storageEngine"),CommitQuorum("commitQuorum"),
    DropTarget("dropTarget"),
    Pwd("pwd"), CustomData("customData"), AuthenticationRestrictions("authenticationRestrictions"),
    Mechanisms("mechanisms"), PasswordDigestor("passwordDigestor"),

    User("user"), Auth("auth"), ChangeUserPassword("changeUserPassword"),
    ShowCustomData("showCustomData"), ShowCredentials("showCredentials"), ShowPrivileges("showPrivileges"),
    ShowAuthenticationRestrictions("showAuthenticationRestrictions"),
    GetUser("getUser"),

    Dot("."),
    Level("level"),
    ArrayFilters("arrayFilters");

    /**
     * Exact string this constant stands for; final and public, so it is read directly with no
     * getter.
     */
    public final String code;

    Identifier(String code) {
        this.code = code;
    }
}
