/*
 * Works out which event the app opens on and logs an app_open analytics event. An event id comes
 * first from the deep-link Uri's event_id query parameter, otherwise from the event_id string
 * extra, and is saved in AppPreferences. The saved value, which may be left over from an earlier
 * launch, then decides whether one event is loaded or the event count is fetched.
 */
package app.main.actions

import android.content.Intent
import android.net.Uri
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.event.cache.EventAppDestination
import app.preferences.AppPreferences
import nu.veldezo.event_core.feature.main.MainViewModel

class CheckSelectedEventCoroutine(private val model: MainViewModel, private val intent: Intent) {
    suspend operator fun invoke(): EventAppDestination {
        val useCase = model.checkSelectedEventUseCase
        // A value of -1 counts as absent, so a link with event_id=-1 falls through to the string
        // extra.
        val deepLinkEventId = intent.getParcelableExtra<Uri>("extra_deep_link")
            ?.getQueryParameter("event_id")
            ?.toLongOrNull()
            ?.takeIf { it != -1L }

        if (deepLinkEventId != null) {
            AppPreferences.selectedEventId = deepLinkEventId
        } else {
            intent.getStringExtra("event_id")
                ?.toLongOrNull()
                ?.takeIf { it != -1L }
                ?.let { AppPreferences.selectedEventId = it }
        }

        val selectedEventId =
            AppPreferences.selectedEventId

        val destination = if (selectedEventId != null) {
            useCase.retrieveEvent(selectedEventId)
        } else {

            // With no selected event, the config bridge is cleared before the events are counted.
            useCase.eventConfigBridge.clear()
            useCase.retrieveEventAmount()
        }

        val selectedEvent =
            (destination as? EventAppDestination.EventAppScreen)?.event

        model.analyticsTracker.sender.logEvent(

            TrackedEvent(

                "app_open",
                EventParams.DefaultEvent(
                    selectedEvent?.eventId,
                    selectedEvent?.eventName
                )
            )
        )
        return destination
    }
}
