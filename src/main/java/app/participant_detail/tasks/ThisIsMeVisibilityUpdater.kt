/*
 * Shows the this-is-me button only when a profile exists, that profile is not already a
 * participant in the event, and the profile feature is enabled; otherwise it is hidden.
 */
package app.participant_detail.tasks

import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.global.Feature

class ThisIsMeVisibilityUpdater(
    val fragment: ParticipantDetailBottomSheetFragment,
) : Function1<Profile?, Unit> {
    override fun invoke(p: Profile?) {
        with(fragment) {
            binding.thisIsMeButton.isVisible =
                (p != null && !p.isParticipantInEvent
                        && Feature.PROFILE.isEnabled)
        }
    }
}
