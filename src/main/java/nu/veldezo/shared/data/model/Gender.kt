/*
 * Defines the three gender values, each pairing its JSON string with a string resource for
 * display.
 */
package nu.veldezo.shared.data.model

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = false)
enum class Gender(val key: String, @StringRes val translatedName: Int) {

  @Json(name = "male")
  MALE("male", R.string.general_gender_male),

  @Json(name = "female")
  FEMALE("female", R.string.general_gender_female),

  @Json(name = "other")
  OTHER("other", R.string.general_gender_other);

  /**
   * The empty companion lets other code add extension functions that are called as Gender.name.
   */
  companion object
}
