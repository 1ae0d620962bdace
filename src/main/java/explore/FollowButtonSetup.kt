/*
 * Sets up the follow button on the explore screen by tinting its icon with the active event's
 * primary colour and attaching a ClickDispatcher bound to this fragment.
 */
package explore

import app.analytics.EventParams
import app.analytics.TrackedEvent
import eventapp.ActiveEvent
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.feature.explore.ExploreFragment

class FollowButtonSetup(val fragment: ExploreFragment) : (EventActionButton) -> Unit {

    override fun invoke(button: EventActionButton) {
        // This analytics event is logged once each time the button is set up, not each time it is
        // tapped.
        fragment.viewModel.senderHolder.sender.logEvent(TrackedEvent("explore_click_following", EventParams.Default()))
        with(button) {
            imageTintList = ActiveEvent.primaryColorStateList
            setOnClickListener(ClickDispatcher(8, fragment))
        }
    }
}
