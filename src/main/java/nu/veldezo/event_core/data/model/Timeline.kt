package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

@JsonClass(generateAdapter = true)
data class Timeline(
  val id: Long = 1,
  val pagination: Pagination? = null,
  val header: List<TimelineHeaderComponent> = listOf(),
  val shortcuts: List<ListShortcut> = listOf(),
  val updates: List<ListUpdate> = listOf()
)

fun Timeline.withUpdates(updates: ArrayList<ListUpdate>) = copy(updates = updates)
