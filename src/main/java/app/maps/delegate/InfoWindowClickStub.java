/*
 * Receives info-window click transactions. For code 1 it reads the clicked marker's delegate
 * binder, wraps it in a Marker and hides that marker's info window, without calling any subclass
 * method.
 */
package app.maps.delegate;

import android.os.Parcel;

import com.google.android.gms.maps.model.Marker;

import ipc.MarkerDelegate;
import ipc.MarkerDelegateStub;
import ipc.ParcelHelper;

public abstract class InfoWindowClickStub extends com.google.android.gms.internal.location.b_2 {
    public InfoWindowClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 1);
    }

    @Override
    public final boolean x(int code, Parcel parcel, Parcel reply, int flags) {
        // Any code other than 1 returns false and leaves both parcels untouched.
        if (code != 1) {
            return false;
        }
        MarkerDelegate markerDelegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
        ParcelHelper.checkFullyRead(parcel);
        Marker marker = new Marker(markerDelegate);
        // Clicking an info window closes it
        marker.hideInfoWindow();
        reply.writeNoException();
        return true;
    }
}
