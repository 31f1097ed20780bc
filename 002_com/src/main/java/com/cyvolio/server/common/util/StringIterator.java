/*
 * Reads a string from left to right in chunks, keeping the read position between calls; a null
 * source counts as already at the end. nextSubString advances by the requested length even past
 * the end, so the last chunk may be shorter and the next call returns null.
 */
package com.cyvolio.server.common.util;

public class StringIterator {

    private String source;

    private int position = 0;

    private int size;

    public StringIterator(String source) {
        this.source = source;
        if (source != null)
            size = source.length();
    }

    public boolean isEnd() {
        if (source == null)
            return true;
        return position >= size;
    }

    public String nextSubString(int length) {
        if (length <= 0)
            return null;
        if (isEnd()) {
            return null;
        }

        String sub = null;
        int nextPosition = position + length;
        if (nextPosition >= size) {
            sub = source.substring(position);
        } else {
            sub = source.substring(position, nextPosition);
        }
        position = nextPosition;

        return sub;
    }

    public String lastSubString() {
        if (isEnd()) {
            return null;
        }

        return source.substring(position);
    }

    public String nextChar() {
        if (position >= size) {
            return null;
        }
        // position++ yields the old value, so one character is returned and position moves past
        // it.
        return source.substring(position, position++ + 1);
    }
}
