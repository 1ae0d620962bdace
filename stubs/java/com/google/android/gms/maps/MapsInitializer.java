// Stand-in for play-services-maps' MapsInitializer: the stand-in maps need no Google Play services, so
// initializing only records that it was done and answers ConnectionResult.SUCCESS (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static boolean initialized;

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        initialized = true;
        return 0;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
