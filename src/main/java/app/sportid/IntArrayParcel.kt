/*
 * Parcelable holding an optional Int and an optional int array. The writer and the creator must
 * keep the same order: a presence flag, then the value only if present, then the array.
 */
package app.sportid

import android.os.Parcel
import android.os.Parcelable

class IntArrayParcel(
    val nullableValue: Int?,
    val values: IntArray?,
) : Parcelable {
    constructor() : this(null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A value such as 7 is written as 1, 7, while null is written as a lone 0, so the reader
        // must check the flag before reading a value.
        nullableValue?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: run {
            out.writeInt(0)
        }
        out.writeIntArray(values)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<IntArrayParcel> {
            override fun createFromParcel(parcel: Parcel) = IntArrayParcel(
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.createIntArray()
            )

            override fun newArray(size: Int) = arrayOfNulls<IntArrayParcel>(size)
        }
    }
}
