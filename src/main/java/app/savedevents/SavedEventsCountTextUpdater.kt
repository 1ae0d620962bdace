/*
 * Callback that sets the saved-count label from a plurals resource, passing value both to choose
 * the plural form and as its format argument.
 */
package app.savedevents

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment

class SavedEventsCountTextUpdater(private val fragment: SavedEventsFragment) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        fragment.binding.amountSaved.text = fragment.resources.getQuantityString(R.plurals.saved_events_amount_saved, value, value)
    }
}
