/*
 * Declares four UI setting calls that take no arguments; UiSettingsProxy implements each by
 * sending one fixed int over binder.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {

    void setCompassEnabled() throws RemoteException;

    void setMapToolbarEnabled() throws RemoteException;

    void setZoomControlsEnabled() throws RemoteException;

    void setIndoorLevelPickerEnabled() throws RemoteException;
}
