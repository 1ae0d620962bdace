/*
 * A function object that, when invoked with a profile button, shows this participant's profile
 * state on it and turns its loading indicator off.
 */
package app.ranking

import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant

class ProfileStateBinder(private val participant: Participant) :
    (EventProfileStateButton) -> Unit {
    override fun invoke(view: EventProfileStateButton) {
        view.setProfileState(participant)
        view.setLoading(false)
    }
}
