/*
 * Checks StatClient's counters and ClientTest's stores against the live memcached that
 * ApplicationConfigUtil names. The statistics test writes through StatClient and then reads the
 * raw values back with a MemCachedClient, using keys rebuilt by statKey. The second test first
 * empties the server over a plain socket, so leftover keys from earlier runs cannot satisfy its
 * reads.
 */
package com.cyvolio.memcached.client.test;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

import com.cyvolio.channel.util.StatClient;
import com.cyvolio.memcached.cached.client.MemCachedClient;
import com.cyvolio.memcached.vo.ApplicationConfigUtil;

/** Against the memcached that applicationConfig.xml names (.ci/run starts it on 127.0.0.1:11211). */
class MemcachedJobsTest {

    /** StatClient's key: type-yyyyMMdd-hour-item-item. */
    private static String statKey(String type, String... items) {
        // The key holds the current date and hour, so it matches StatClient's key only when it is
        // built in the same hour as the writes it reads back.
        Calendar now = Calendar.getInstance();
        StringBuilder key = new StringBuilder(type).append('-').append(new SimpleDateFormat("yyyyMMdd").format(now.getTime()))
                .append('-').append(now.get(Calendar.HOUR_OF_DAY));
        for (String item : items) {
            key.append('-').append(item);
        }
        return key.toString();
    }

    @Test
    void statClientCountsAndTimesAddUpAndAreReadBack() throws Exception {
        // A nanoTime suffix makes the item new on each run, so counts left on the server from an
        // earlier run in the same hour cannot add in.
        String item = "run" + System.nanoTime();
        StatClient.statCountAndTime(40, "login", item);
        StatClient.statCountAndTime(2, "login", item);
        StatClient.statRunCount("login", item);

        MemCachedClient client = MemcachedFactory.getClientInstance();
        // The count is 3 because each of the three calls adds one, and the time is 42 because only
        // the two statCountAndTime calls add their 40 and 2.
        assertEquals("3", client.get(statKey("C", "login", item)));
        assertEquals("42", client.get(statKey("T", "login", item)));

        // Threads counting the same item at once lose no count.
        String shared = "run" + System.nanoTime();
        // Eight threads each counting 50 times must leave exactly 8 × 50 = 400.
        Thread[] threads = new Thread[8];
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new Thread(() -> {
                for (int j = 0; j < 50; j++) {
                    StatClient.statRunCount("login", shared);
                }
            });
            threads[i].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals("400", client.get(statKey("C", "login", shared)));
    }

    @Test
    void clientTestThreadsStoreEveryKey() throws Exception {
        try (Socket socket = new Socket(ApplicationConfigUtil.getMemcachedHost(), Integer.parseInt(ApplicationConfigUtil.getMemcachedPort()))) {
            // flush_all is the memcached text-protocol command that clears every key, and the
            // server answers it with a single OK line.
            socket.getOutputStream().write("flush_all\r\n".getBytes());
            assertEquals("OK", new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine());
        }
        ClientTest.main(new String[0]);

        MemCachedClient client = MemcachedFactory.getClientInstance();
        for (int i = 0; i < 500; i++) {
            // Each key is polled up to 100 times at 50 ms, which is about 5 seconds, because the
            // stores made by ClientTest may still be landing after main returns.
            for (int tries = 0; client.get("key" + i) == null && tries < 100; tries++) {
                Thread.sleep(50);
            }
            assertEquals("key" + i, client.get("key" + i));
        }
        assertFalse(client.statsItems().isEmpty());
    }
}
