// Stand-in for com.instacart:truetime-android's CacheInterface, which the registry does not serve.
// Where TrueTime keeps the network time it has fetched.
package com.instacart.library.truetime;

public interface CacheInterface {

    String KEY_CACHED_DEVICE_UPTIME = "com.instacart.library.truetime.cached_device_uptime";
    String KEY_CACHED_SNTP_TIME = "com.instacart.library.truetime.cached_sntp_time";

    void put(String key, long value);

    long get(String key, long defaultValue);

    void clear();
}
