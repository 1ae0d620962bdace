/*
 * Declares the camera update factory as remote binder calls. Each method returns an IObjectWrapper
 * handle for an update rather than moving the camera itself; GoogleMapDelegate's moveCamera and
 * animateCamera accept these handles.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    IObjectWrapper zoomTo(float zoom) throws RemoteException;

    IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    /**
     * Takes only a position; the proxy supplies the zoom itself.
     */
    IObjectWrapper newLatLngZoom(LatLng latLng) throws RemoteException;

    IObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException;

    IObjectWrapper newLatLngBoundsWithSize(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException;
}
