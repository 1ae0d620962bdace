// Stand-in for com.instacart:truetime-android's TrueTime, which the registry does not serve.
// initialize() asks an NTP server for the time (SNTP, RFC 4330) and caches it with the device uptime it was read at.
package com.instacart.library.truetime;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class TrueTime {

    private static final long NTP_EPOCH_OFFSET_MS = 2208988800000L; // 1900-01-01 to 1970-01-01

    private String ntpHost = "time.google.com";
    private CacheInterface cache;

    public static TrueTime build() {
        return new TrueTime();
    }

    public synchronized TrueTime withCustomizedCache(CacheInterface cache) {
        this.cache = cache;
        return this;
    }

    public void initialize() throws IOException {
        byte[] buffer = new byte[48];
        buffer[0] = 0x1B; // leap indicator 0, version 3, mode 3 (client)
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(30_000);
            InetAddress address = InetAddress.getByName(ntpHost);
            long requestUptime = SystemClock.elapsedRealtime();
            socket.send(new DatagramPacket(buffer, buffer.length, address, 123));
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseUptime = SystemClock.elapsedRealtime();
            // Server transmit time, corrected by half the round trip
            long serverTime = readTimestamp(buffer, 40) + (responseUptime - requestUptime) / 2;
            if (cache != null) {
                cache.put(CacheInterface.KEY_CACHED_SNTP_TIME, serverTime);
                cache.put(CacheInterface.KEY_CACHED_DEVICE_UPTIME, responseUptime);
            }
        }
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = 0;
        long fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xFF);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xFF);
        }
        return seconds * 1000L + fraction * 1000L / 0x100000000L - NTP_EPOCH_OFFSET_MS;
    }
}
