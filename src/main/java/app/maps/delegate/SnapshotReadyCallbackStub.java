/*
 * Receives a snapshot bitmap and hands it to the b method of the DeleteDao subclass's delegate,
 * cast to z0_2. Code 1 carries the bitmap as a parcelable; code 2 carries it as a wrapped object
 * that ObjectHolder.unwrap turns back into a Bitmap.
 */
package app.maps.delegate;

import android.graphics.Bitmap;
import android.os.Parcel;

import androidx.camera.core.z0_2;

import callbacks.DeleteDao;
import ipc.ParcelHelper;
import wrapper.ObjectHolder;
import wrapper.WrappedObject;

public abstract class SnapshotReadyCallbackStub extends com.google.android.gms.internal.location.b_2 {
    public SnapshotReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback", 1);
    }

    @Override
    public final boolean x(int code, Parcel parcel, Parcel reply, int flags) {
        if (code != 1) {
            // Codes other than 1 and 2 return false without reading the parcel.
            if (code != 2) {
                return false;
            }
            // Bitmap passed as a wrapped object
            WrappedObject wrappedBitmap = WrappedObject.Stub.asInterface(parcel.readStrongBinder());
            ParcelHelper.checkFullyRead(parcel);
            DeleteDao callback = (DeleteDao) this;
            // The unwrapped object must be a Bitmap, or this cast throws ClassCastException.
            Bitmap bitmap = (Bitmap) ObjectHolder.unwrap(wrappedBitmap);
            z0_2 receiver = (z0_2) callback.delegate;
            receiver.b(bitmap);
        } else {
            Bitmap bitmap2 = (Bitmap) ParcelHelper.createFromParcel(parcel, Bitmap.CREATOR);
            ParcelHelper.checkFullyRead(parcel);
            DeleteDao callback2 = (DeleteDao) this;
            z0_2 receiver2 = (z0_2) callback2.delegate;
            receiver2.b(bitmap2);
        }
        reply.writeNoException();
        return true;
    }
}
