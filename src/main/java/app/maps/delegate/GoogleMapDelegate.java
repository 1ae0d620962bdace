/*
 * Declares the remote map object's operations: camera control, overlays, UI settings, snapshots
 * and listener registration. The camera methods take the WrappedObject handles made by
 * CameraUpdateFactoryDelegate, and getUiSettings hands back a UiSettingsDelegate such as
 * UiSettingsProxy. The add methods return delegates for the created marker, polyline or ground
 * overlay.
 */
package app.maps.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import callbacks.DeleteDao;
import callbacks.EnableGpsStartCoroutine;
import callbacks.EventDataSource;
import callbacks.EventUpdateCallable;
import callbacks.MapClickCallback;
import callbacks.MarkerClickCallback;
import ipc.GroundOverlayDelegate;
import ipc.MarkerDelegate;
import ipc.PolylineDelegate;
import options.GroundOverlaySpec;
import options.PolylineSpec;
import options.RemoveLocationUpdatesCoroutine;
import options.StartGpsTrackingCoroutine;
import wrapper.ObjectHolder;
import wrapper.WrappedObject;

public interface GoogleMapDelegate extends IInterface {

    CameraPosition getCameraPosition() throws RemoteException;

    /**
     * SnapshotReadyCallbackStub casts itself to DeleteDao, so the callback passed here is the one
     * that receives the snapshot bitmap through that stub.
     */
    void snapshot(DeleteDao callback, ObjectHolder holder) throws RemoteException;

    void setPadding(int horizontal, int vertical) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    boolean removeTileOverlay(RemoveLocationUpdatesCoroutine removeLocationUpdatesCoroutine) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * MapLoadedCallbackStub casts itself to EnableGpsStartCoroutine, so this is the callback type
     * that stub dispatches to.
     */
    void setOnMapLoadedCallback(EnableGpsStartCoroutine enableGpsStartCoroutine) throws RemoteException;

    void setOnInfoWindowClickListener(EventDataSource eventDataSource) throws RemoteException;

    void animateCamera(WrappedObject cameraUpdate) throws RemoteException;

    void moveCamera(WrappedObject cameraUpdate) throws RemoteException;

    /**
     * MarkerClickStub and MapClickStub cast themselves to these two callback types when
     * dispatching a click.
     */
    void setOnMarkerClickListener(MarkerClickCallback markerClickCallback) throws RemoteException;

    void setOnMapClickListener(MapClickCallback mapClickCallback) throws RemoteException;

    void setOnMapLongClickListener(EventUpdateCallable eventUpdateCallable) throws RemoteException;

    UiSettingsDelegate getUiSettings() throws RemoteException;

    MarkerDelegate addMarker(StartGpsTrackingCoroutine startGpsTrackingCoroutine) throws RemoteException;

    PolylineDelegate addPolyline(PolylineSpec polylineSpec) throws RemoteException;

    GroundOverlayDelegate addGroundOverlay(GroundOverlaySpec groundOverlaySpec) throws RemoteException;

    void stopAnimation() throws RemoteException;
}
