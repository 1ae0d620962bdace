/*
 * Holds the optional next and previous strings that Pagination carries as its links.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Links(
  val next: String?,
  val previous: String?,
)
