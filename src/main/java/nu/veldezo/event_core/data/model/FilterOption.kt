/*
 * Describes one filter control that is read from JSON and passed between Android components in a
 * Parcel. Moshi builds it through the generated adapter. CREATOR and writeToParcel form a
 * hand-written Parcel codec whose read order must match the write order exactly. Nullable values
 * other than strings are preceded by an int flag: 0 for null, 1 for present.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class FilterOption(
  val key: String,
  val title: String? = null,
  val placeholder: String? = null,
  val inputType: FilterType,
  val options: List<TextOption>? = null,
  val minValue: Double? = null,
  val maxValue: Double? = null,
  val buttonTitle: String? = null,
  val screen: FilterScreenType? = null,
  val order: Int,
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FilterOption> = object : Parcelable.Creator<FilterOption> {
      // Reads fields in the same sequence that writeToParcel emits them. Enums travel by constant
      // name, so a name the current enum lacks makes valueOf throw IllegalArgumentException. key
      // and inputType use !! because they are never written as null.
      override fun createFromParcel(parcel: Parcel): FilterOption = FilterOption(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          FilterType.valueOf(parcel.readString()!!),
          if (parcel.readInt() == 0) null else run {
            // Example: a two-item list was written as 1, then 2, then each item's fields, so this
            // reads size 2 and decodes two TextOptions in order.
            val size = parcel.readInt()
            val destination0 = ArrayList<TextOption>(size)
            for (index0 in 0 until size) {
              destination0.add(parcelableCreator<TextOption>().createFromParcel(parcel))
            }
            destination0
          },
          if (parcel.readInt() == 0) null else parcel.readDouble(),
          if (parcel.readInt() == 0) null else parcel.readDouble(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else FilterScreenType.valueOf(parcel.readString()!!),
          parcel.readInt(),
      )

      override fun newArray(size: Int): Array<FilterOption?> = arrayOfNulls<FilterOption>(size)
    }
  }

  /**
   * 0 signals that the contents hold no file descriptors.
   */
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(key)
    out.writeString(title)
    out.writeString(placeholder)
    out.writeString(inputType.name)
    // The local copy lets the null check smart-cast, which a property read cannot guarantee.
    val optionList = options
    if (optionList == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(optionList.size)
      for(element in optionList) {
        element.writeToParcel(out, flags)
      }
    }

    val minValue = minValue
    if (minValue == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(minValue)
    }

    val maxValue = maxValue
    if (maxValue == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeDouble(maxValue)
    }

    out.writeString(buttonTitle)
    val screenType = screen
    if (screenType == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeString(screenType.name)
    }

    out.writeInt(order)
  }
}
