/*
 * Wraps one page of items of type T together with optional Pagination; items defaults to an empty
 * list.
 */
package nu.veldezo.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class PagedCollection<T>(
  val pagination: Pagination?,
  val items: List<T> = listOf(),
)
