/*
 * Keeps BigArrayList's row storage but rejects duplicates by running the inherited linear contains
 * before each add. addAll passes each element through that add, so it returns true when at least
 * one element was new.
 */
package com.cyvolio.server.common.util;

import java.util.Collection;
import java.util.Set;

import org.apache.commons.lang.RandomStringUtils;

/**
 * a set managed by a BigArrayList, O(n) for add
 */
public class BigArraySet<T> extends BigArrayList<T> implements Set<T> {

    public BigArraySet() {

    }

    public BigArraySet(int eachSize) {
        super(eachSize);
    }

    @Override
    public synchronized boolean add(T o) {
        // O(n)
        if (!super.contains(o)) {
            return super.add(o);
        } else {
            return false;
        }
    }

    @Override
    public synchronized boolean addAll(Collection<? extends T> c) {
        boolean changed = false;
        for (T t : c) {
            if (add(t)) {
                changed = true;
            }
        }

        return changed;
    }

    /**
     * Times 100000 inserts of random 15-character strings with row size 10000, each insert
     * scanning the whole list first.
     */
    public static void main(String[] args) {
        BigArraySet<String> strSet = new BigArraySet<String>(10000);
        long start = System.currentTimeMillis();
        for (int i = 0; i < 100000; i++) {
            String str = RandomStringUtils.randomAlphanumeric(15);
            strSet.add(str);
        }

        long time = System.currentTimeMillis() - start;
        System.out.println(time);
    }
}
