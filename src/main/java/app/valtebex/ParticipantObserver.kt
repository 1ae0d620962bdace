/*
 * Renders a participant into the fragment: the avatar image when a URL exists, initials otherwise,
 * plus the full name.
 */
package app.valtebex

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import coil.load
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.pincode.ValteBexFragment

class ParticipantObserver<T>(
    private val fragment: ValteBexFragment
) : Observer<T> {

    override fun onChanged(it: T) {
        // Null values are ignored; any non-Participant value throws ClassCastException.
        val participant = (it ?: return) as Participant

        // Load avatar
        participant.profile?.avatarUrl?.let { url ->
            fragment.binding.image.load(url)
        }

        // Fill initials
        fragment.binding.initials.text = participant.initials
        // Initials act as the fallback, visible only when the profile or its avatar URL is null.
        fragment.binding.initials.isVisible = participant.profile?.avatarUrl == null
        // Fill name
        fragment.binding.name.text = participant.fullName
    }
}
