/*
 * Receives the map-ready transaction, turns the binder it carries into a GoogleMapDelegate and
 * passes it to the onMapReady method that subclasses supply through OnMapReadyCallback.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.ParcelHelper;

/**
 * Stub for an OnMapReadyCallback from Google Maps
 */
public abstract class MapReadyCallbackStub extends com.google.android.gms.internal.location.b_2 implements OnMapReadyCallback {
    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1);
    }

    @Override
    public final boolean x(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        GoogleMapDelegate AnalyticsTracker;
        // A null binder yields a null delegate, which is still passed to onMapReady.
        if (readStrongBinder == null) {
            AnalyticsTracker = null;
        } else {
            // A delegate living in this process is used directly, while a remote binder is wrapped
            // in a new AnalyticsTracker, so onMapReady gets a GoogleMapDelegate either way.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            if (queryLocalInterface instanceof GoogleMapDelegate) {
                AnalyticsTracker = (GoogleMapDelegate) queryLocalInterface;
            } else {
                AnalyticsTracker = new AnalyticsTracker(readStrongBinder);
            }
        }
        ParcelHelper.checkFullyRead(parcel);
        onMapReady(AnalyticsTracker);
        reply.writeNoException();
        return true;
    }
}
