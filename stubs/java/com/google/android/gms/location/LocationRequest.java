// Stand-in for play-services-location's LocationRequest: how often the stand-in client asks for positions.
package com.google.android.gms.location;

/**
 * Keeps only the interval; the public class also carries a priority.
 */
public final class LocationRequest {
    private final long intervalMillis;

    private LocationRequest(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public static final class Builder {
        private final long intervalMillis;

        public Builder(long intervalMillis) {
            if (intervalMillis < 0) throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
            this.intervalMillis = intervalMillis;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis);
        }
    }
}
