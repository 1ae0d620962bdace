/*
 * Participant callback that deliberately does nothing.
 */
package app.main.actions

import nu.veldezo.event_core.data.model.Participant

internal object NoOpParticipantHandler : (Participant) -> Unit {
    /**
     * Returns Unit without touching the participant.
     */
    override fun invoke(it: Participant) = Unit
}
