/*
 * Declares the remote map view. getMap returns the map directly as a WrappedObject handle,
 * getMapAsync delivers it through an OnMapReadyCallback, and the rest are lifecycle steps. Unlike
 * MapFragmentDelegate, it has no onStart, onInflate or onCreateView.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import wrapper.WrappedObject;

public interface MapViewDelegate extends IInterface {

    WrappedObject getMap() throws RemoteException;

    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onDestroy() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;
}
