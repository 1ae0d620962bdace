package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrapper.WrappedObject;

public interface CameraUpdateFactoryDelegate extends IInterface {
    WrappedObject zoomTo(float zoom) throws RemoteException;

    WrappedObject newLatLng(LatLng latLng) throws RemoteException;

    WrappedObject newLatLngZoom(LatLng latLng) throws RemoteException;

    WrappedObject newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException;

    WrappedObject newLatLngBoundsWithSize(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException;
}
