/*
 * Binds one participant to a profile-state button. It sets the button's state from that
 * participant, then clears the button's loading indicator.
 */
package app.participants

import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant

class ParticipantStateBinder(
    private val participant: Participant,
) : kotlin.jvm.functions.Function1<EventProfileStateButton, Unit> {
    override fun invoke(button: EventProfileStateButton) {
        button.setProfileState(participant)
        button.setLoading(false)
    }
}
