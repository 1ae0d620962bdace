// Stand-in for play-services-location's LocationServices (its fused provider needs Google Play services, which the
// Robolectric host lacks): hands out the stand-in FusedLocationProviderClient, which asks the platform's
// LocationManager, so that a run feeds positions through Robolectric's ShadowLocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
