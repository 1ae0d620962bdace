/*
 * Holds a follower read from JSON, along with a derived display name.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Follower(
  val id: Long,
  val firstName: String?,
  val lastName: String?,
  val avatarUrl: String?,
  val eventName: String?
) {
  /**
   * Nulls become empty strings and the joined result is trimmed: firstName "Ana" with no lastName
   * gives "Ana", and two null names give an empty string.
   */
  val fullName: String
    get() = "${firstName ?: ""} ${lastName ?: ""}".trim()
}
