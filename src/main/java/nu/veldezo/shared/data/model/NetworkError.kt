/*
 * Describes a failed network call and turns it into one display string. The first entry of the
 * first field-error list wins. Otherwise a string resource or the raw message is shown with the
 * status appended. If none of these is available, the result is null.
 */
package nu.veldezo.shared.data.model

import androidx.appcompat.app.AppCompatActivity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkError(
  val message: String?,
  val messageRes: Int? = null,
  val errors: Map<String, List<String>>? = null,
  val status: Int = 0,
) {

  fun toLocalizedMessage(context: AppCompatActivity): String? {
    // Field errors, when present, take precedence over the general message
    if (!errors?.values.isNullOrEmpty()) {
      return errors?.values?.firstOrNull()?.firstOrNull()
    }

    // A messageRes of -1 is treated like null and falls through to message; for example,
    // messageRes -1, message "Timeout" and status 408 give "Timeout (408)".
    return if (messageRes != null && messageRes != -1)
      "${context.getString(messageRes)} ($status)"
    else if (!message.isNullOrEmpty())
      "$message ($status)"
    else
      null
  }
}
