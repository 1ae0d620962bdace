package app.main.actions

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainActivity

internal class InAppReviewTrigger(val activity: MainActivity) : (List<Participant>) -> Unit {
    override fun invoke(participants: List<Participant>) {
        // Trigger the in-app review once any participant has a finish time
        if (participants.any { it.finishTime != null }) {
            activity.navigationHandler.showIfNeeded()
        }
    }
}
