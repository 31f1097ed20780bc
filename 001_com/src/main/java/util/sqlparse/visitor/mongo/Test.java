/*
 * Runs a manual check from main. teststring decodes a hex literal into bytes, reads them as a BSON
 * document, wraps the document in a BsonObjectNode with no parent and prints the node.
 * testParseFromBson decodes a document the same way, runs it through a MongoParser driven by a
 * ScopeVisitor and prints the collected ParseResult, but main does not call it.
 */
package util.sqlparse.visitor.mongo;

import bean.DataBase;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.bson.BsonBinaryReader;
import org.bson.BsonDocument;
import org.bson.codecs.BsonDocumentCodec;
import org.bson.codecs.DecoderContext;

public class Test {

    public static void main(String args[]) throws DecoderException {

        teststring();
    }

    static void testParseFromBson() throws DecoderException {
        String data = "d90000000261676772656761746500060000006d79636f6c0004706970656c696e6500760000000330006e000000032467726f75700061000000025f696400090000002462795f757365720003616c6c436f6c6f756d6e73003d00000003247075736800310000000275726c00050000002475726c00026465736372697074696f6e000d000000246465736372697074696f6e00000000000003637572736f72000500000000036c736964001e00000005696400100000000496539c7e4ae24a9fbb0f9d9dbf0c7c1400022464620005000000746573740000";
        byte[] buffer = Hex.decodeHex(data.toCharArray());
        // BSON encodes its lengths and numbers in little-endian order, so the buffer's byte order
        // is set before BsonBinaryReader reads it.
        BsonDocument test3 = new BsonDocumentCodec().decode(new BsonBinaryReader(ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN)), DecoderContext.builder().build());
        BsonObjectNode node = new BsonObjectNode(null, test3);
        // The visitor gets a null DataBase and the name db1; its result is read only after parse
        // has run on the node.
        ScopeVisitor visitor = new ScopeVisitor((DataBase) null, "db1");
        MongoParser parser = new MongoParser(visitor);
        parser.parse(node);
        ParseResult result = visitor.getResult();
        print(result);
    }

    static void teststring() throws DecoderException {
        String data = "c40000000266696e6400070000006d79436f6c6c000366696c74657200260000000263617465676f72790005000000636166650002737461747573000200000061000003736f727400170000000163617465676f727900000000000000f03f0003636f6c6c6174696f6e0026000000026c6f63616c65000300000066720001737472656e67746800000000000000f03f00036c736964001e000000056964001000000004f49bb8b05ae746bcafcc596b00db470600022464620005000000746573740000";
        byte[] buffer = Hex.decodeHex(data.toCharArray());
        BsonDocument doc = new BsonDocumentCodec().decode(new BsonBinaryReader(ByteBuffer.wrap(buffer).order(ByteOrder.LITTLE_ENDIAN)), DecoderContext.builder().build());
        // A null parent is passed because this document is the root of the node tree.
        BsonObjectNode node = new BsonObjectNode(null,doc);
        System.out.println(node);

    }
    /**
     * r.statement must be non-null here, or calling toString on it throws a NullPointerException.
     * For columns, only the map keys are printed, not the Column contents.
     */
    static void print(ParseResult r) {
        System.out.println("---------------statement-----------------------------");
        System.out.println(r.statement.toString());
        System.out.println("---------------schemas-----------------------------");
        for (String schema : r.schemas) {
            System.out.println(schema);
        }
        System.out.println("---------------collections-----------------------------");
        for (String collection : r.collections) {
            System.out.println(collection);
        }
        System.out.println("---------------columns-----------------------------");
        for (Map.Entry<String,ParseResult.Column> e : r.columns.entrySet()) {
            System.out.println(e.getKey());
        }

    }
}
