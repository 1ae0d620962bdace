/*
 * Lists the event overview section headers, each pairing a title string resource with whether the
 * header shows an arrow; only SPORTS has none.
 */
package nu.veldezo.event_core.feature.events_overview.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R

enum class MireRiaHeaderType(
    @StringRes val titleRes: Int,
    val showArrow: Boolean
) {
    SPORTS(R.string.events_overview_header_sports, showArrow = false),
    TODAY(R.string.events_overview_header_today, showArrow = true),
    UPCOMING(R.string.events_overview_header_upcoming, showArrow = true),
    FINISHED(R.string.events_overview_header_finished, showArrow = true)
}
