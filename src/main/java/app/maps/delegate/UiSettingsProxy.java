/*
 * Client side of the UI settings interface. Each method obtains a data parcel, writes the int 0 as
 * its only argument and sends it with transactVoid under its own transaction code, reading nothing
 * back.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BaseProxy;

public final class UiSettingsProxy extends BaseProxy implements UiSettingsDelegate {

    public UiSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setCompassEnabled() throws RemoteException {
        Parcel data = obtainData();
        // The value is fixed here, so callers cannot choose it; changing it means changing this
        // write in each of the four methods.
        data.writeInt(0);
        transactVoid(data, 2);
    }

    @Override
    public final void setMapToolbarEnabled() throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(0);
        transactVoid(data, 3);
    }

    @Override
    public final void setZoomControlsEnabled() throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(0);
        transactVoid(data, 18);
    }

    @Override
    public final void setIndoorLevelPickerEnabled() throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(0);
        transactVoid(data, 8);
    }
}
