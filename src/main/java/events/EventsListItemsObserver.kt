/*
 * Forwards each emitted item list to the fragment's filterPresetAdapter via submitList.
 */
package events

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.events_list.EventsListFragment

class EventsListItemsObserver(val fragment: EventsListFragment) : Lambda<Unit>(1), (List<Any>) -> Unit {
    override fun invoke(items: List<Any>) {
        fragment.filterPresetAdapter.submitList(items)
    }
}
