/*
 * A closed set of header entries: a counter with a title and a zoned date-time, a statistics block
 * with an optional title, and a button whose only required field is its title.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
sealed interface TimelineHeaderComponent {
  @JsonClass(generateAdapter = true)
  data class Counter(val title: String, val dateTime: ZonedDateTime) :
      TimelineHeaderComponent

  @JsonClass(generateAdapter = true)
  data class Statistics(
    val title: String?,
    val values: List<BasicStatistics>
  ) : TimelineHeaderComponent

  @JsonClass(generateAdapter = true)
  data class Button(
    val icon: Icon?,
    val iconColor: HeaderButtonColor?,
    val textColor: HeaderButtonColor?,
    val backgroundColor: HeaderButtonColor?,
    val buttonTitle: String,
    val action: ButtonAction?,
    val url: String?
  ) : TimelineHeaderComponent
}
