/*
 * Rebuilds the main activity's bottom navigation for the active event whenever it is invoked.
 */
package app.main.actions

import nu.veldezo.event_core.feature.main.MainActivity

import eventapp.ActiveEvent

internal class CurrentEventHandler(val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // The Boolean argument is ignored; the current event value may be null.
        activity.setupBottomNav(ActiveEvent.currentEventLiveData.value)
    }
}
