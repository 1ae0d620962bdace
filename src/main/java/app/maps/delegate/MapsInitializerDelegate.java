package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import ipc.BitmapDescriptorFactoryDelegate;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapsInitializerDelegate extends IInterface {
    MapFragmentDelegate newMapFragmentDelegate(IObjectWrapper holder) throws RemoteException;

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    BitmapDescriptorFactoryDelegate getBitmapDescriptorFactoryDelegate() throws RemoteException;

    MapViewDelegate newMapViewDelegate(IObjectWrapper holder, GoogleMapOptions googleMapOptions) throws RemoteException;

    void initializeWithPriority(IObjectWrapper holder, int priority) throws RemoteException;
    void setObjectWrapper(IObjectWrapper objectWrapper) throws RemoteException;
    int getRendererType() throws RemoteException;
}
