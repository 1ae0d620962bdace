package zallevik.ui

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

/** The bottom sheet tells how many events the filter and search found. */
class EventsListUpdater(private val fragment: ZalleVikFragment) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.binding.filterBottomSheet.resultCount.text =
            fragment.resources.getQuantityString(R.plurals.general_events_amount, count, count)
    }
}
