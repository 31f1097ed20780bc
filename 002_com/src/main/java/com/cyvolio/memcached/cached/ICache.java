/*
 * Key-value cache contract with optional per-entry expiry, removal, clearing and shutdown.
 */
package com.cyvolio.memcached.cached;

public interface ICache<K, V> {

    V put(K key, V value);

    V put(K key, V value, int expire);

    V get(K key);

    V remove(K key);

    boolean clear();

    int size();

    void destroy();

}
