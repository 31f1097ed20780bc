/*
 * Rewrites the collection name inside a parsed Mongo command. Each visit method first finds the
 * BSON object that holds the command's identifier key. For find, count, aggregate and the other
 * object commands this is the node itself; for insert, update and delete it is the last element of
 * the array node. replaceTable then compares that key's value with params "replaceTable" using
 * JdbcUtil.followRulesCaseSens, and on a match puts a BsonString of "replaceNewTable" under the
 * same key. One ParseResult is shared by every call: each visit sets newMongoNode to the node it
 * was given, which is changed in place, and returns that same object. Create, collection-creation,
 * user-related and generic commands pass through with no lookup.
 */
package util.sqlparse.visitor.mongo.desensitization;

import java.util.Map;

import org.bson.BsonString;

import util.JdbcUtil;
import util.sqlparse.visitor.mongo.BsonArrayNode;
import util.sqlparse.visitor.mongo.BsonObjectNode;
import util.sqlparse.visitor.mongo.Identifier;
import util.sqlparse.visitor.mongo.MongoNode;
import util.sqlparse.visitor.mongo.MongoVisitor;
import util.sqlparse.visitor.mongo.ParseResult;

public class TableReplaceVisitor implements MongoVisitor<ParseResult> {

  /**
   * One instance is returned by every visit method and by getResult, and it is never reset, so it
   * reflects the most recent visit.
   */
  private ParseResult result;

  /**
   * Raw map read on every replaceTable call; it must hold "replaceTable" and "replaceNewTable",
   * since toString on a missing key's null value throws NullPointerException.
   */
  private Map params;

  public ParseResult getResult() {
    return result;
  }

  public TableReplaceVisitor(Map params) {
    this.params = params;
    result = new ParseResult();
    // Starts false, so a visitor used only on pass-through commands reports no match.
    result.isMatched = false;
  }

  @Override
  public ParseResult visitFind(MongoNode context) {
    BsonObjectNode ctx = (BsonObjectNode)context;
    replaceTable(ctx, Identifier.Find);

    result.newMongoNode = context;
    return result;
  }
  /**
   * Only the value under identifier.code is replaced; every other field of ctx, such as filters or
   * documents, is left as it was.
   */
  private void replaceTable(BsonObjectNode ctx, Identifier identifier) {
    MongoNode find = ctx.get(identifier.code);
    String collection = find.value().toString();

    String replaceTable = params.get("replaceTable").toString();
    String replaceNewTable = params.get("replaceNewTable").toString();

    // The rule check sees the name as written in the command, before any replacement.
    boolean isMatched = JdbcUtil.followRulesCaseSens(collection, replaceTable);
    if(isMatched){
      ctx.put(identifier.code, new BsonString(replaceNewTable));
    }
    // Assigned on both outcomes, so a non-matching call after a matching one clears the earlier
    // true.
    result.isMatched = isMatched;
  }

  @Override
  public ParseResult visitInsert(MongoNode ctx) {
    BsonArrayNode array = (BsonArrayNode) ctx;
    // The insert key is read from the array's last element, so earlier elements are never examined
    // or changed.
    BsonObjectNode insert = (BsonObjectNode) array.get(array.size() - 1);
    replaceTable(insert, Identifier.Insert);

    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitUpdate(MongoNode ctx) {
    BsonArrayNode array = (BsonArrayNode) ctx;
    BsonObjectNode updateCtx = (BsonObjectNode) array.get(array.size() - 1);
    replaceTable(updateCtx, Identifier.Update);

    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitFindAndModify(MongoNode ctx) {
    BsonObjectNode objCtx = (BsonObjectNode) ctx;
    replaceTable(objCtx, Identifier.FindAndModify);
    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitDelete(MongoNode ctx) {
    BsonArrayNode array = (BsonArrayNode) ctx;
    BsonObjectNode collectionCtx = (BsonObjectNode) array.get(array.size() - 1);
    replaceTable(collectionCtx, Identifier.Delete);

    result.newMongoNode = ctx;

    return result;
  }

  @Override
  public ParseResult visitCount(MongoNode ctx) {
    BsonObjectNode objCtx = (BsonObjectNode) ctx;
    replaceTable(objCtx, Identifier.Count);

    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitAggregate(MongoNode ctx) {
    BsonObjectNode objNode = (BsonObjectNode) ctx;
    replaceTable(objNode, Identifier.Aggregate);
    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitDistinct(MongoNode ctx) {
    BsonObjectNode objNode = (BsonObjectNode) ctx;
    replaceTable(objNode, Identifier.Distinct);
    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitDrop(MongoNode ctx) {
    BsonObjectNode objNode = (BsonObjectNode) ctx;
    replaceTable(objNode, Identifier.Drop);
    result.newMongoNode = ctx;
    return result;
  }

  /**
   * Returns without calling replaceTable, so isMatched keeps whatever an earlier visit left, which
   * is false on a fresh visitor.
   */
  @Override
  public ParseResult visitCreate(MongoNode ctx) {
    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitCreateIndexes(MongoNode ctx) {
    BsonObjectNode createIndexesCtx = (BsonObjectNode) ctx;
    replaceTable(createIndexesCtx, Identifier.CreateIndexes);
    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitDropIndexes(MongoNode ctx) {
    BsonObjectNode dropIndexesCtx = (BsonObjectNode) ctx;
    replaceTable(dropIndexesCtx, Identifier.DropIndexes);
    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitReIndex(MongoNode ctx) {
    BsonObjectNode dropIndexesCtx = (BsonObjectNode) ctx;
    replaceTable(dropIndexesCtx, Identifier.ReIndex);
    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitRenameCollection(MongoNode ctx) {
    BsonObjectNode renameCollectionCtx = (BsonObjectNode) ctx;
    replaceTable(renameCollectionCtx, Identifier.RenameCollection);
    result.newMongoNode = ctx;
    return result;
  }

  @Override
  public ParseResult visitMapreduce(MongoNode ctx) {
    BsonObjectNode mapreduceCtx = (BsonObjectNode) ctx;
    replaceTable(mapreduceCtx, Identifier.Mapreduce);
    result.newMongoNode = ctx;
    return result;
  }

  /**
   * The user and security commands below, and the generic command, likewise only hand back their
   * node unchanged.
   */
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
