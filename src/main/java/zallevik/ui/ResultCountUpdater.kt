/*
 * Writes an event count into the results text through a plural resource, where the count picks the
 * plural form and also fills the format argument.
 */
package zallevik.ui

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

class ResultCountUpdater(private val fragment: ZalleVikFragment) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        fragment.binding.resultsLayout.amountText.text =
        fragment.resources.getQuantityString(R.plurals.general_events_amount, value, value)
    }

}
