package util.getdata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import bean.Column;
import bean.DataBase;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import util.JdbcCacheUtil;
import util.JdbcUtil;

/**
 * CacheEs against a JDK HttpServer on 127.0.0.1 that answers GET /_mapping as Elasticsearch would.
 * The caller waits for the loader's latch, so a loader that never counts down times out.
 */
@Timeout(value = 30, unit = TimeUnit.SECONDS)
class CacheEsTest {

    /**
     * A typeless 7.x mapping with an object field and a multi-field, a 6.x mapping typed "doc", and
     * an index the database excludes.
     */
    static final String MAPPING = "{"
            + "\"people\":{\"mappings\":{\"dynamic\":\"strict\",\"properties\":{"
            + "\"name\":{\"type\":\"text\",\"fields\":{\"raw\":{\"type\":\"keyword\"}}},"
            + "\"address\":{\"properties\":{\"city\":{\"type\":\"keyword\"},\"geo\":{\"properties\":{\"lat\":{\"type\":\"float\"}}}}},"
            + "\"age\":{\"type\":\"integer\"}}}},"
            + "\"orders\":{\"mappings\":{\"doc\":{\"properties\":{\"amount\":{\"type\":\"double\"}}}}},"
            + "\"audit\":{\"mappings\":{\"properties\":{\"who\":{\"type\":\"keyword\"}}}}}";

    HttpServer server;

    DataBase cache(int status, String ipPort) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/_mapping", exchange -> {
            byte[] body = MAPPING.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        JdbcUtil.initData("{\"ip_port\":\"" + ipPort + "\",\"url\":\"http://127.0.0.1:" + server.getAddress().getPort()
                + "\",\"dbType\":\"es\",\"excludeSchema\":[\"audit\"]}");
        for (DataBase item : JdbcCacheUtil.dataBaseList) {
            if (ipPort.equals(item.getIp_port())) {
                return item;
            }
        }
        return null;
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    static List<String> columns(DataBase dataBase, String index, String mapping) {
        List<String> names = new ArrayList<>();
        for (Column column : dataBase.simpleCache.getColumns(index, mapping)) {
            names.add(column.getColumnName() + ":" + column.getDataType());
        }
        return names;
    }

    /**
     * Each index is a schema and its mapping type a table; leaf fields are columns named by their
     * dotted path.
     */
    @Test
    void cachesIndicesMappingsAndLeafFields() throws Exception {
        DataBase dataBase = cache(200, "es-mapping");
        assertEquals(List.of("name:text", "address.city:keyword", "address.geo.lat:float", "age:integer"),
                columns(dataBase, "people", "_doc"));
        assertEquals(List.of("amount:double"), columns(dataBase, "orders", "doc"));
        assertEquals(2, dataBase.simpleCache.getSchemas().size());
        assertNull(dataBase.simpleCache.getSchema("audit"));
    }

    /**
     * A server that refuses still releases the caller, and leaves nothing cached.
     */
    @Test
    void refusedMappingStillReleasesTheCaller() throws Exception {
        DataBase dataBase = cache(401, "es-refused");
        assertNull(dataBase.simpleCache);
    }
}
