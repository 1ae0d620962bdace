/*
 * Client side of the camera update factory. Each method gets a data parcel from obtainData, writes
 * its arguments in a fixed order and sends one transaction code. It then turns the strong binder
 * in the reply into a WrappedObject. Every method recycles the reply once that binder has been
 * read, and the returned handle is what the map's moveCamera or animateCamera consume.
 */
package app.maps.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import ipc.BaseProxy;
import ipc.ParcelHelper;
import wrapper.WrappedObject;

public final class CameraUpdateFactoryProxy extends BaseProxy implements CameraUpdateFactoryDelegate {
    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final WrappedObject zoomTo(float zoom) throws RemoteException {
        Parcel data = obtainData();
        data.writeFloat(zoom);
        Parcel reply = transactForReply(data, 4);
        WrappedObject update = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        // The reply is recycled only after the binder is read out of it, because a recycled parcel
        // goes back to the pool and may be reused.
        reply.recycle();
        return update;
    }

    @Override
    public final WrappedObject newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = obtainData();

        // The LatLng goes in through ParcelHelper.writeParcelable, and the remote side reads the
        // arguments back in the order they were written.
        ParcelHelper.writeParcelable(data, latLng);
        Parcel reply = transactForReply(data, 8);
        WrappedObject update = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return update;
    }

    /**
     * The caller supplies only the position; every update built here uses zoom 15, written after
     * the LatLng.
     */
    @Override
    public final WrappedObject newLatLngZoom(LatLng latLng) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, latLng);
        // fixed zoom level
        data.writeFloat(15.0f);
        Parcel reply = transactForReply(data, 9);
        WrappedObject update = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return update;
    }

    @Override
    public final WrappedObject newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException {
        Parcel data = obtainData();
        ParcelHelper.writeParcelable(data, latLngBounds);
        data.writeInt(padding);
        Parcel reply = transactForReply(data, 10);
        WrappedObject update = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return update;
    }

    @Override
    public final WrappedObject newLatLngBoundsWithSize(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException {
        Parcel data = obtainData();
        // Argument order is bounds, width, height, padding; swapping the int writes would make the
        // remote side read 800 by 600 as 600 by 800.
        ParcelHelper.writeParcelable(data, latLngBounds);
        data.writeInt(width);
        data.writeInt(height);
        data.writeInt(padding);
        Parcel reply = transactForReply(data, 11);
        WrappedObject update = WrappedObject.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return update;
    }
}
