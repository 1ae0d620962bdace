/*
 * A callable object that applies one finished update's participant state to a profile-state button
 * and then turns off the button's loading state.
 */
package timeline.viewholder

import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.ListUpdate

class ProfileStateBinder(private val finished: ListUpdate.ParticipantFinished) : (EventProfileStateButton) -> Unit {
    override fun invoke(view: EventProfileStateButton) {
        view.setProfileState(finished.participant)
        view.setLoading(false)
    }
}
