/*
 * Hashes an object by its runtime class, so same-class objects share a code.
 */
package com.calrovo.engine.common;

public class ClassHasher implements Hasher {
    public int getHashCode(Object arg) {
        return arg.getClass().hashCode();
    }
}
