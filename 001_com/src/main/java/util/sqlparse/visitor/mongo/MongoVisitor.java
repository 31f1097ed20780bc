/*
 * Declares a visitor with one method per statement kind, grouped into data operations, DDL,
 * collection commands and user management; each method takes a MongoNode and returns the
 * implementer's type T. None of the methods has a default body, so an implementation must define
 * all 24.
 */
package util.sqlparse.visitor.mongo;

public interface MongoVisitor<T> {

    // dml
    T visitFind(MongoNode x);

    T visitInsert(MongoNode x);

    T visitUpdate(MongoNode x);

    T visitDelete(MongoNode x);

    T visitCommand(MongoNode x);

    T visitFindAndModify(MongoNode x);

    T visitCount(MongoNode x);

    T visitAggregate(MongoNode x);

    T visitDistinct(MongoNode x);

    // ddl
    T visitDrop(MongoNode x);

    T visitCreate(MongoNode x);

    T visitCreateIndexes(MongoNode x);

    T visitDropIndexes(MongoNode x);

    T visitReIndex(MongoNode x);

    // command
    T visitRenameCollection(MongoNode x);

    T visitMapreduce(MongoNode x);

    // auth
    T visitCreateUser(MongoNode x);

    T visitSaslSupportedMechs(MongoNode x);

    T visitUpdateUser(MongoNode x);

    T visitUsersInfo(MongoNode x);

    T visitGrantRolesToUser(MongoNode x);

    T visitRevokeRolesFromUser(MongoNode x);

    T visitDropUser(MongoNode x);

    T visitCreateCollection(MongoNode x);



}
