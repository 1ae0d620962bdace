/*
 * Declares the remote entry point that creates map fragment and map view delegates, hands out the
 * camera update and bitmap descriptor factories, and offers initialization calls taking an
 * ObjectHolder.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import ipc.BitmapDescriptorFactoryDelegate;
import wrapper.ObjectHolder;

public interface MapsInitializerDelegate extends IInterface {
    MapFragmentDelegate newMapFragmentDelegate(ObjectHolder holder) throws RemoteException;

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException;

    MapViewDelegate newMapViewDelegate(ObjectHolder holder, GoogleMapOptions googleMapOptions) throws RemoteException;

    void initializeWithPriority(ObjectHolder holder, int priority) throws RemoteException;
    void setObjectWrapper(ObjectHolder objectWrapper) throws RemoteException;
    /**
     * Returns the renderer as a plain int code; its meanings are not defined in this interface.
     */
    int getRendererType() throws RemoteException;
}
