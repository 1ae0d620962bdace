/*
 * Receives the map-loaded transaction, code 1, which carries no arguments, and calls onMapLoaded
 * on the delegate of the EnableGpsStartCoroutine subclass.
 */
package app.maps.delegate;

import android.os.Parcel;

import callbacks.EnableGpsStartCoroutine;

public abstract class MapLoadedCallbackStub extends com.google.android.gms.internal.location.b_2 {

    public MapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 1);
    }

    @Override
    public final boolean x(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        ((EnableGpsStartCoroutine) this).delegate.onMapLoaded();
        reply.writeNoException();
        return true;
    }
}
