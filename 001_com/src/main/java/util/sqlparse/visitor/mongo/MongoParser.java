/*
 * Routes one mongo command tree to the matching MongoVisitor method and returns that method's
 * result of type T. MongoTools.command supplies the command document. A SaslSupportedMechs key
 * anywhere in it takes precedence; otherwise the first key picks the method, and names not listed
 * fall to visitCommand. Every method receives the whole node, not the extracted document. The
 * parser keeps no state besides its visitor, so one instance can parse many nodes.
 */
package util.sqlparse.visitor.mongo;

import org.bson.BsonDocument;

/**
 * Hands a command tree to the visit method of its command: the command is the first key of the
 * command document, which for insert, update and delete is the last element of the array node.
 */
public class MongoParser<T> {

    private final MongoVisitor<T> visitor;

    public MongoParser(MongoVisitor<T> visitor) {
        this.visitor = visitor;
    }

    public T parse(MongoNode node) {
        BsonDocument command = MongoTools.command(node);
        // This is checked by presence before the switch, so it wins even when another command name
        // is the first key.
        if (command.containsKey(Identifier.SaslSupportedMechs.code)) {
            return visitor.visitSaslSupportedMechs(node);
        }
        // getFirstKey is not called on an empty document; the "" then matches no case and reaches
        // visitCommand.
        String name = command.isEmpty() ? "" : command.getFirstKey();
        switch (name) {
            case "find":
                return visitor.visitFind(node);
            case "insert":
                return visitor.visitInsert(node);
            case "update":
                return visitor.visitUpdate(node);
            case "delete":
                return visitor.visitDelete(node);
            // Matching is case-sensitive, so both spellings are listed here and for mapReduce; for
            // example, FindAndModify would go to visitCommand.
            case "findAndModify":
            case "findandmodify":
                return visitor.visitFindAndModify(node);
            case "count":
                return visitor.visitCount(node);
            case "aggregate":
                return visitor.visitAggregate(node);
            case "distinct":
                return visitor.visitDistinct(node);
            case "drop":
                return visitor.visitDrop(node);
            case "create":
                return visitor.visitCreate(node);
            case "createIndexes":
                return visitor.visitCreateIndexes(node);
            case "dropIndexes":
                return visitor.visitDropIndexes(node);
            case "reIndex":
                return visitor.visitReIndex(node);
            case "renameCollection":
                return visitor.visitRenameCollection(node);
            case "mapreduce":
            case "mapReduce":
                return visitor.visitMapreduce(node);
            case "createUser":
                return visitor.visitCreateUser(node);
            case "updateUser":
                return visitor.visitUpdateUser(node);
            case "usersInfo":
                return visitor.visitUsersInfo(node);
            case "grantRolesToUser":
                return visitor.visitGrantRolesToUser(node);
            case "revokeRolesFromUser":
                return visitor.visitRevokeRolesFromUser(node);
            case "dropUser":
                return visitor.visitDropUser(node);
            default:
                return visitor.visitCommand(node);
        }
    }
}
