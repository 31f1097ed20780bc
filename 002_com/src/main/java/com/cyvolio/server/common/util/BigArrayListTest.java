/*
 * Exercises BigArrayList by hand and prints results for a reader to check instead of asserting;
 * main runs only testOneElement. Small row sizes make rows fill, move into the row store and merge
 * again after removals.
 */
package com.cyvolio.server.common.util;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.RandomStringUtils;
import org.apache.commons.lang.math.RandomUtils;

public class BigArrayListTest {
    public static void main(String[] args) throws IOException {
        BigArrayListTest tester = new BigArrayListTest();

        tester.testOneElement();
    }

    public void testOneElement() {
        BigArrayList<String> array = new BigArrayList<String>(2);
        array.add("1");
        ArrayList<String> toRemove = new ArrayList<String>();
        toRemove.add("2");
        toRemove.add("1");
        // The lone "1" sits in the partly filled current row. removeSequenceList matches its
        // argument in order, so it looks for "2" first, scans past "1" and finds no further row,
        // so nothing is removed and 1 is printed.
        array.removeSequenceList(toRemove);
        System.out.println("array:");
        for (String v : array) {
            System.out.println(v);
        }
    }

    public void testCopy() {
        BigArrayList<String> array = new BigArrayList<String>(5);
        // Thirteen adds with row size 5 give two full rows plus three elements in the current row,
        // and duplicate has to copy both.
        for (int i = 0; i < 13; i++) {
            String str = RandomStringUtils.randomAlphabetic(20);

            array.add(str);
        }

        BigArrayList<String> copy = array.duplicate();

        System.out.println("array:");
        for (String v : array) {
            System.out.println(v);
        }

        System.out.println("copy:");
        for (String v : copy) {
            System.out.println(v);
        }
    }

    /**
     * @throws IOException
     */
    public void testPerformance() throws IOException {
        PrintStream writer = System.out;

        BigArrayList<String> array = new BigArrayList<String>(10000);
        ArrayList<String> toRemove = new ArrayList<String>();
        int r;
        for (int i = 0; i < 51361; i++) {
            String str = RandomStringUtils.randomAlphabetic(20);

            array.add(str);

            // nextInt(10) yields 0 to 9, so values 1 and 8 pick about one string in five, kept in
            // insertion order.
            r = RandomUtils.nextInt(10);

            if (r == 1 || r == 8) {
                toRemove.add(str);
            }
        }

        writer.println("Data: " + array.size());
        writer.println("To removed: " + toRemove.size());

        // The copy is taken first so both removal methods start from the same five full rows plus
        // 1361 elements.
        BigArrayList<String> copy = array.duplicate();

        long start = System.currentTimeMillis();
        List<String> removed = array.removeRandomList(toRemove);

        int i = removed.size();
        writer.println("Random Removed: \t " + i);
        writer.println("left: \t " + array.size());
        writer.println("Random Removed Time: " + (System.currentTimeMillis() - start));

        // for the second test
        start = System.currentTimeMillis();
        removed = copy.removeSequenceList(toRemove);

        i = removed.size();
        writer.println("Sequence Removed: \t " + i);
        writer.println("left: \t " + copy.size());
        writer.println("Sequence Removed Time: " + (System.currentTimeMillis() - start));

        writer.flush();
        writer.close();
    }

    /**
     * test removing elements from a big array list
     */
    public void testRemove() {
        // Seven adds give rows [1,2], [3,4], [5,6] and 7 in the current row; removeHeaderList
        // takes [1,2], leaving size 5.
        BigArrayList<Integer> array = new BigArrayList<Integer>(2);
        array.add(1);
        array.add(2);
        array.add(3);
        array.add(4);
        array.add(5);
        array.add(6);
        array.add(7);

        ArrayList<Integer> removed = array.removeHeaderList();
        System.out.println("Removed:");
        for (Integer v : removed) {
            System.out.println(v);
        }
        System.out.println("size=" + array.size());

        System.out.println("Left:");
        for (Integer v : array) {
            System.out.println(v);
        }

        array.add(1);

        System.out.println("size=" + array.size());

        System.out.println("Left:");
        for (Integer v : array) {
            System.out.println(v);
        }

        ArrayList<Integer> toRemove = new ArrayList<Integer>();
        toRemove.add(3);
        toRemove.add(6);
        // Adding 1 flushed [7,1] as a row; removing 3 and 6 leaves [4] and [5], which combine
        // merges since 2 is within 1.1 times the row size.
        array.removeRandomList(toRemove);

        System.out.println("After remove random (3, 6), size=" + array.size());
        for (Integer v : array) {
            System.out.println(v);
        }

        array.add(2);
        System.out.println("After add 2, size=" + array.size());
        for (Integer v : array) {
            System.out.println(v);
        }

        toRemove.clear();
        toRemove.add(1);
        toRemove.add(2);
        // Row [7,1] becomes [7] and the current row empties; [4,5] plus [7] is 3, over 2.2, so
        // they stay apart.
        array.removeRandomList(toRemove);

        System.out.println("After remove random (1, 2) again, size=" + array.size());
        for (Integer v : array) {
            System.out.println(v);
        }

        // The second add fills and flushes [4,2], so 4, 5, 7, 4, 2 are printed.
        array.add(4);
        array.add(2);

        System.out.println("After add 4, size=" + array.size());
        for (Integer v : array) {
            System.out.println(v);
        }
    }
}
