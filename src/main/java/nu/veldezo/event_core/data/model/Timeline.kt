/*
 * Describes a paged timeline made of header components, shortcuts and updates, each list
 * defaulting to empty; withUpdates returns a copy with only the update list replaced.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

@JsonClass(generateAdapter = true)
data class Timeline(
  @JvmField
  val id: Long = 1,
  @JvmField
  val pagination: Pagination? = null,
  @JvmField
  val header: List<TimelineHeaderComponent> = listOf(),
  @JvmField
  val shortcuts: List<ListShortcut> = listOf(),
  @JvmField
  val updates: List<ListUpdate> = listOf()
)

fun Timeline.withUpdates(updates: ArrayList<ListUpdate>) = copy(updates = updates)
