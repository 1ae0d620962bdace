/*
 * Sets the profile state button from the participant and sends its clicks to the fragment's
 * this-is-me handler, then clears the view model's refresh trigger.
 */
package app.participant_detail.tasks

import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ProfileStateButtonInit(
    val participant: Participant,
    val fragment: ParticipantDetailBottomSheetFragment,
) : Function1<EventProfileStateButton, Unit> {
    override fun invoke(b: EventProfileStateButton) {
        // The trigger is cleared only after the button has been given its state and listener.
        b.setProfileState(participant)
        b.setOnClickListener { fragment.onThisIsMeClicked() }

        // Reset refresh trigger
        fragment.participantViewModel.refreshTrigger.value = false
    }
}
