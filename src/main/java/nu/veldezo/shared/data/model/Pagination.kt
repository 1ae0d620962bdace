/*
 * Holds the paging numbers of a response (total, count, per-page size, current page and total
 * pages) together with its Links; every field is non-null.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
  val total: Int,
  val count: Int,
  val perPage: Int,
  val currentPage: Int,
  val totalPages: Int,
  val links: Links,
)
