package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Follower(
  val id: Long,
  val first_name: String?,
  val last_name: String?,
  val avatar_url: String?,
  val event_name: String?
) {
  val fullName: String
    get() = "${first_name ?: ""} ${last_name ?: ""}".trim()
}
