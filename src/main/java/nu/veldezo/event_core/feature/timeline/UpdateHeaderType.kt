package nu.veldezo.event_core.feature.timeline

import androidx.navigation.NavDirections

/**
 * The section headers of the timeline's list: the shortcuts (info), the updates and the partners. A header with
 * [directions] opens the full list of its section ("see all").
 */
enum class UpdateHeaderType(val directions: NavDirections? = null) {
    INFO,
    UPDATES,
    PARTNERS,
}
