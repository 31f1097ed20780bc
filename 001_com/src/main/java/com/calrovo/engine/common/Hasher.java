/*
 * Maps any object to an int code; ClassHasher does this by class.
 */
package com.calrovo.engine.common;

public interface Hasher {
    int getHashCode(Object arg);
}
