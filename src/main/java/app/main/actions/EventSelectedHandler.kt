package app.main.actions

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainActivity

internal class EventSelectedHandler(val activity: MainActivity) : (Event?) -> Unit {
    override fun invoke(event: Event?) {
        // Update the bottom navigation for the event
        activity.setupBottomNav(event)
    }
}
