/*
 * Receives marker click transactions. It wraps the clicked marker's delegate binder in a Marker,
 * forwards it to the delegate of the MarkerClickCallback subclass, then writes a handled flag into
 * the reply.
 */
package app.maps.delegate;

import android.os.Parcel;

import com.google.android.gms.maps.model.Marker;

import callbacks.MarkerClickCallback;
import ipc.MarkerDelegate;
import ipc.MarkerDelegateStub;
import ipc.ParcelHelper;

public abstract class MarkerClickStub extends com.google.android.gms.internal.location.b_2 {
    public MarkerClickStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 1);
    }

    @Override
    public final boolean x(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
        ParcelHelper.checkFullyRead(parcel);
        Marker marker = new Marker(markerDelegate);
        // The cast requires every concrete subclass to be a MarkerClickCallback, or the first
        // click throws ClassCastException.
        MarkerClickCallback callback = (MarkerClickCallback) this;
        callback.delegate.onMarkerClick(marker);
        reply.writeNoException();
        // Always reports the click as handled
        reply.writeInt(1);
        return true;
    }
}
