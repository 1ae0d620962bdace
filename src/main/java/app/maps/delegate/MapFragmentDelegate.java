/*
 * Declares the remote map fragment, with methods named for fragment lifecycle steps. The activity,
 * inflater and container are passed as ObjectHolder handles, and the created view comes back as a
 * WrappedObject. getMapAsync takes an OnMapReadyCallback, which MapReadyCallbackStub implements,
 * to deliver the map once it is ready.
 */
package app.maps.delegate;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import wrapper.ObjectHolder;
import wrapper.WrappedObject;

public interface MapFragmentDelegate extends IInterface {
    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onInflate(ObjectHolder activityHolder, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;
    WrappedObject onCreateView(ObjectHolder inflaterHolder, ObjectHolder containerHolder, Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;
}
