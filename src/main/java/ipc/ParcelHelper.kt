package ipc

import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable

/** Reads and writes the optional parcelables of the maps binder calls: a flag int (0: null, 1: present), then the value. */
object ParcelHelper {
    @JvmStatic
    fun <T : Parcelable> createFromParcel(parcel: Parcel, creator: Parcelable.Creator<T>): T? =
        if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)

    @JvmStatic
    fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }

    /** Fails when a call's arguments were not all read. */
    @JvmStatic
    fun checkFullyRead(parcel: Parcel) {
        val unread = parcel.dataAvail()
        if (unread > 0) throw BadParcelableException("Parcel data not fully consumed, unread size: $unread")
    }
}
