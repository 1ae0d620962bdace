// Stand-in for play-services-maps' OnMapReadyCallback: called with the stand-in GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
