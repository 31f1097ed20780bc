/*
 * Runs QCoinClient and RechargeClient against a local PayServer, which books the coins and orders
 * they send. The JVM's standard http.proxyHost and http.proxyPort properties send the clients'
 * HTTP requests to that server's port. The server and those properties are set up once for the
 * whole class and removed afterwards. Because the server is shared, the tests use different users
 * so their orders don't mix.
 */
package com.cyvolio.niux.client;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.cyvolio.niux.client.qqcoin.QCoinClient;
import com.cyvolio.niux.client.recharge.RechargeClient;

import payment.PayServer;

/** The clients name their hosts in code; the JVM's HTTP proxy setting points them at the stand-in on 127.0.0.1. */
class NiuxClientsTest {

    private static PayServer payServer;

    @BeforeAll
    static void start() throws Exception {
        payServer = new PayServer("YOUR_PRIVATE_KEY");
        // start returns the port the server listens on, which then becomes the proxy port.
        int port = payServer.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterAll
    static void stop() {
        // The properties are cleared before the server stops, so later tests in the same JVM are
        // no longer routed to it.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        payServer.stop();
    }

    @Test
    void releaseQQCoinSendsASignedRequestThatIsBooked() {
        String resp = QCoinClient.releaseQQCoin("act01", 30, "qb_12345", "12345", "100001");
        assertTrue(resp.contains("\"result\":\"0\""), resp);
        QCoinClient.releaseQQCoin("act01", 5, "qb_12345", "12345", "100001");
        // Coins are booked per account and add up: 30 + 5 = 35 for qb_12345.
        assertEquals(35, payServer.coinsOf("qb_12345"));
    }

    @Test
    void queryRechargeMoneySumsTheMatchingOrdersAndRefusesAnErrorReply() {
        payServer.addOrder("u1", "act01", "g1", "s1", "1", "2024-01-05 10:00:00", 30.5);
        payServer.addOrder("u1", "act01", "g1", "s1", "1", "2024-01-31 23:00:00", 20);
        payServer.addOrder("u1", "act01", "g2", "s1", "1", "2024-01-06 10:00:00", 100);
        payServer.addOrder("u1", "act01", "g1", "s1", "1", "2024-02-01 00:00:00", 100);
        // Only u1's act01/g1/s1 orders dated within January match, giving 30.5 + 20. The g2 order
        // and the order on 2024-02-01 are left out. A bare end date still takes in 23:00 on that
        // day, and the 50.5 comes back as 50.
        assertEquals(50, RechargeClient.queryRechargeMoney("u1", "act01", "g1", "s1", "2024-01-01", "2024-01-31", "1"));
        assertEquals(0, RechargeClient.queryRechargeMoney("u2", "act01", "g1", "s1", "2024-01-01", "2024-01-31", "1"));
        // An empty user makes the server send an error reply, which the client raises as a
        // RuntimeException rather than reading it as zero.
        assertThrows(RuntimeException.class, () -> RechargeClient.queryRechargeMoney("", "act01", "g1", "s1", "2024-01-01", "2024-01-31", "1"));
    }

    @Test
    void chineseNamesSpacesAndTimesOfDayReachTheServerAsWritten() {
        String resp = QCoinClient.releaseQQCoin("act02", 8, "qb_67890", "张 三", "100002");
        assertTrue(resp.contains("\"result\":\"0\""), resp);
        payServer.addOrder("u3", "act02", "g1", "s1", "1", "2024-03-05 10:00:00", 12);
        payServer.addOrder("u3", "act02", "g1", "s1", "1", "2024-03-05 18:00:00", 40);
        // With full times in the range, only the 10:00 order falls between 08:00 and 12:00, so the
        // 18:00 order's 40 is left out.
        assertEquals(12, RechargeClient.queryRechargeMoney("u3", "act02", "g1", "s1", "2024-03-05 08:00:00", "2024-03-05 12:00:00", "1"));
    }
}
