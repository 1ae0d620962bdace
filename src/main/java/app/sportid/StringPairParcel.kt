/*
 * Parcelable pair of nullable strings, written as first then second and read back in the same
 * order, so nulls survive the round trip.
 */
package app.sportid

import android.os.Parcel
import android.os.Parcelable

class StringPairParcel(val first: String?, val second: String?) : Parcelable {
    constructor() : this(null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(first)
        out.writeString(second)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StringPairParcel> {
            override fun createFromParcel(parcel: Parcel) =
                StringPairParcel(parcel.readString(), parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<StringPairParcel>(size)
        }
    }
}
