/*
 * Fills the participant bottom sheet on each update. Ranked participants open their profile
 * instead, and others get a child fragment chosen by race state plus name, follow, share and GPS
 * indicator views. The child is replaced only when its class changes, so updates within one race
 * state keep the existing child.
 */
package app.participant_detail.tasks

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import extensions.applyForFeature
import coil.load
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantIndicator
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature

class ParticipantObserver<T : Participant?>(
    val fragment: ParticipantDetailBottomSheetFragment,
) : Observer<T> {
    override fun onChanged(it: T) {
        if (it == null) return

        // Ranked participants skip every view update below; the sheet hands off to openProfile and
        // returns.
        if (it.isRanked) {
            fragment.openProfile(it)
            return
        }

        with(fragment) {
            val raceState = it.state.raceState

            // A plain Fragment stands in when the container is empty, so the class comparison
            // below sees a mismatch and the first real child gets added.
            var currentChild = binding.content.getFragment<Fragment?>()
            if (currentChild == null) currentChild = Fragment()

            // Each branch builds a fresh child carrying the nav-arg participant id; it is dropped
            // unless the class check commits it.
            val child = when (raceState) {
                RaceState.BEFORE -> ParticipantDetailBeforeFragment().apply {
                    arguments =
                        bundleOf("participantId" to navArgs.participantId)
                }

                RaceState.DURING -> ParticipantDetailDuringFragment().apply {
                    arguments = bundleOf("participantId" to navArgs.participantId)
                }

                RaceState.AFTER -> ParticipantDetailAfterFragment().apply {
                    arguments = bundleOf("participantId" to navArgs.participantId)
                }
            }


            // For example, DURING followed by DURING commits nothing, while BEFORE followed by
            // DURING swaps in the during fragment with the navigation animations.
            if (child.javaClass != currentChild.javaClass) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.setCustomAnimations(
                    R.animator.nav_default_enter_anim,
                    R.animator.nav_default_exit_anim,
                    R.animator.nav_default_pop_enter_anim,
                    R.animator.nav_default_pop_exit_anim,
                )

                transaction.replace(R.id.content, child, null)

                transaction.commit()
            }

            // Profile content
            binding.initials.text = it.initials()
            binding.name2.text = it.fullName

            binding.followState.applyForFeature(
                arrayOf(Feature.LIVE_TRACKING),
                true,
                ProfileStateButtonInit(it, this)
            )

            val profile = it.profile
            // With an avatar URL the image is loaded and initials are hidden; without one,
            // initials visibility is not touched here.
            profile?.avatarUrl?.let { imageUrl ->
                binding.image.load(imageUrl)
                binding.initials.isGone = true
            }

            binding.followButton.applyForFeature(
                arrayOf(Feature.LIVE_TRACKING),
                true,
                FollowToggleInit(it, this)
            )


            // Race details
            binding.startNumber.text = it.startNumber
            // Sharing is hidden only when the profile is explicitly private; a missing profile or
            // a null isPrivate leaves the button showing.
            binding.shareButton.isGone = profile?.isPrivate == true

            val indicator = it.indicator
            // The default indicator hides the GPS card, and any other indicator shows it with that
            // indicator's color and icon.
            binding.gpsStatusCard.isGone = indicator == ParticipantIndicator.DefaultIndicator
            if (indicator != ParticipantIndicator.DefaultIndicator) {
                binding.gpsStatusCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        indicator.colorRes
                    )
                )
                binding.ivIndicator.setImageResource(indicator.iconRes)
            }
        }
    }

}
