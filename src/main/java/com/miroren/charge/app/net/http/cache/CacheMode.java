package com.miroren.charge.app.net.http.cache;

/**
 * Cache policy of a request. DEFAULT: every request goes to the network and nothing is cached.
 */
public enum CacheMode {
    DEFAULT
}
