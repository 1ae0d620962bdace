// Stand-in for play-services-location's LocationCallback: called by the stand-in client with each position.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public abstract void onLocationResult(LocationResult result);
}
