/*
 * Turns a clicked position into its Event from currentList and passes it to adapter.onClick.
 */
package events

import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.Event

class FavoriteClickHandler(val adapter: EventsAdapter) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(p1: Int) {
        adapter.onClick(adapter.currentList[p1] as Event)
    }
}
