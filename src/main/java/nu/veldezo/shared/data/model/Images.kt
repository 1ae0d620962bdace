/*
 * Holds two optional image strings, a thumbnail and one read from the JSON key 280x280, and can be
 * passed between Android components as a Parcelable; writeToParcel and createFromParcel must
 * handle the fields in the same order.
 */
package nu.veldezo.shared.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Images(
  val thumbnail: String?,
  @Json(name = "280x280") val x280: String?,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(thumbnail)
    dest.writeString(x280)
  }

  companion object CREATOR : Parcelable.Creator<Images> {
    override fun createFromParcel(parcel: Parcel): Images {
      // Reads back in the order writeToParcel wrote them: thumbnail first, then x280; swapping
      // either side would swap the two fields.
      return Images(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<Images?> {
      return arrayOfNulls(size)
    }
  }
}
