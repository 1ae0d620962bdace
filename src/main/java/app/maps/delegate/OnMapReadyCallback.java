package app.maps.delegate;

import android.os.IInterface;

/**
 * Callback interface for delegated map ready event
 */
public interface OnMapReadyCallback extends IInterface {
    void onMapReady(GoogleMapDelegate googleMapDelegate);
}
