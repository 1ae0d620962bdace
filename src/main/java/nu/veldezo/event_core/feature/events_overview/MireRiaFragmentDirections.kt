/*
 * Builds the navigation directions the events overview can take: an event's detail sheet by id,
 * the ZalleVik screen with an optional filter preset, and the country list.
 */
package nu.veldezo.event_core.feature.events_overview

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.imageloader.ActionGlobalEventDetailBottomSheetFragment
import app.imageloader.ActionGlobalZalleVikFragment
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.EventFilterPreset

/**
 * The private constructor means no instance is made; only the companion's functions are called.
 */
class MireRiaFragmentDirections private constructor() {
    companion object {
        fun actionGlobalEventDetailBottomSheet(id: Long): NavDirections = ActionGlobalEventDetailBottomSheetFragment(id)

        /**
         * filterPreset may be null; all three values are passed on unchanged as the action's
         * arguments.
         */
        fun actionGlobalZalleVik(filterPreset: EventFilterPreset?, eventId: Long, requestFocus: Boolean): NavDirections =
            ActionGlobalZalleVikFragment(filterPreset, eventId, requestFocus)

        fun actionMireRiaToCountryListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_events_overview_to_countryListFragment)
    }
}
