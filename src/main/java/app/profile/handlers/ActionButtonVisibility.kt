/*
 * Shows the action button only when the profile has a participant and hides it otherwise.
 */
package app.profile.handlers

import androidx.core.view.isVisible

import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.data.model.Profile

class ActionButtonVisibility(private val profile: Profile) : (EventActionButton) -> Unit {
    override fun invoke(view: EventActionButton) {
        view.isVisible = profile.participant != null
    }
}
