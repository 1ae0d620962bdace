/*
 * Handles a participant click by building the participant's map-marker navigation target and
 * navigating to it through the activity's nav controller.
 */
package app.main.actions

import app.ui.navigateSafely
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainActivity

class ParticipantClickHandler(private val activity: MainActivity) : (Participant) -> Unit {

    override fun invoke(participant: Participant) {
        val activity = this.activity

        val controller = activity.navController
        val marker = participant.createMapMarker()
        controller.navigateSafely(
            marker
        )
    }
}
