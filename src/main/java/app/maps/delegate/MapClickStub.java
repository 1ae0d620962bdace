/*
 * Receives map click transactions and forwards the clicked LatLng to the delegate of the
 * MapClickCallback subclass.
 */
package app.maps.delegate;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import callbacks.MapClickCallback;
import ipc.ParcelHelper;

public abstract class MapClickStub extends com.google.android.gms.internal.location.b_2 {
    public MapClickStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 1);
    }

    @Override
    public final boolean x(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        LatLng latLng = (LatLng) ParcelHelper.createFromParcel(parcel, LatLng.CREATOR);
        ParcelHelper.checkFullyRead(parcel);
        // The cast requires every concrete subclass to be a MapClickCallback; any other subclass
        // would throw ClassCastException on the first click.
        MapClickCallback callback = (MapClickCallback) this;
        callback.delegate.onMapClick(latLng);
        reply.writeNoException();
        return true;
    }
}
