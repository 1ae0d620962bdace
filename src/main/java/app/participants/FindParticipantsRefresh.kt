/*
 * Reloads participants whenever the observed profile changes, including to null; the profile value
 * itself is ignored, and onChanged delegates to invoke.
 */
package app.participants

import androidx.lifecycle.Observer

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsRefresh(
    private val fragment: FindParticipantsFragment,
) : (Profile?) -> Unit, Observer<Profile?> {
    override fun onChanged(value: Profile?) = invoke(value)

    override fun invoke(profile: Profile?) {
        fragment.participantsViewModel.refresh()
    }
}
