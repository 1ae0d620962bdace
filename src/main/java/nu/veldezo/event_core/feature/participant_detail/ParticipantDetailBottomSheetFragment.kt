/*
 * Shows one participant in a bottom sheet dialog. The views are themed with the active event's
 * colours and bound to LiveData from ParticipantDetailViewModel, with every observer tied to
 * viewLifecycleOwner, and the participant stream has two observers. onStart calls
 * observeParticipant only after onViewCreated has registered those observers. Follow requests go
 * through the activity-scoped MainViewModel, whose callback either pops the sheet or navigates on
 * by participant id.
 */
package nu.veldezo.event_core.feature.participant_detail

import app.analytics.EventParams
import app.analytics.TrackedEvent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.viewBinding
import app.imageloader.ActionGlobalValteBex
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentParticipantDetailBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.global.Feature
import app.participant_detail.tasks.ParticipantDetailArgs
import app.ui.lazyNavController
import app.ui.navigateSafely
import app.participant_detail.tasks.ShareStartNumberAction
import base.loading
import app.participant_detail.tasks.ParticipantObserver

@AndroidEntryPoint
class ParticipantDetailBottomSheetFragment :
    Hilt_ParticipantDetailBottomSheetFragment(R.layout.fragment_participant_detail_bottom_sheet) {

    val binding by viewBinding(FragmentParticipantDetailBottomSheetBinding::bind)

    /**
     * Scoped to this fragment, while mainViewModel is shared with the host activity.
     */
    val participantViewModel by viewModels<ParticipantDetailViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()

    val navController by lazyNavController()
    /**
     * Supplies the participantId used for the view analytics event.
     */
    val navArgs by navArgs<ParticipantDetailArgs>()

    /**
     * onStart runs after onViewCreated, so every observer below exists before observeParticipant
     * starts. It runs again each time the fragment restarts.
     */
    override fun onStart() {
        super.onStart()
        participantViewModel.observeParticipant()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Log event
        participantViewModel.analytics.sender.track(
            TrackedEvent("participant_detail_view", EventParams.ParticipantEvent(navArgs.participantId))
        )

        // Apply theme colors
        binding.participantProgress.setFinishedStrokeColor(ActiveEvent.secondaryColor)

        // This is the initial visibility. The profile observer below narrows it further, showing
        // the button only while there is no profile.
        binding.thisIsMeButton.isVisible = Feature.PROFILE.isEnabled
        binding.thisIsMeButton.setTextColor(ActiveEvent.primaryColor)
        binding.thisIsMeButton.setIconTint(ActiveEvent.primaryColorStateList)
        binding.thisIsMeButton.setOnClickListener { participantViewModel.toggleOwnParticipant() }

        binding.shareButton.setTextColor(ActiveEvent.primaryColor)
        binding.shareButton.setIconTint(ActiveEvent.primaryColorStateList)
        binding.shareButton.setOnClickListener { participantViewModel.shareStartNumber() }

        // Observe view model states
        participantViewModel.profile.observe(viewLifecycleOwner) { profile ->
            binding.thisIsMeButton.isVisible = Feature.PROFILE.isEnabled && profile == null
        }
        // The follow listener is replaced on each emission, so a click uses the latest
        // participant. A null participant makes the click do nothing.
        participantViewModel.participant.observe(viewLifecycleOwner) { participant ->
            binding.name.text = participant?.fullName
            binding.followButton.setOnClickListener { participant?.let(::followParticipant) }
        }
        // The emitted value is ignored, and any emission triggers a refresh.
        participantViewModel.refreshInput.observe(viewLifecycleOwner) { participantViewModel.refresh() }
        participantViewModel.raceStateSplits.observe(viewLifecycleOwner) { binding.participantProgress.progress = it }
        participantViewModel.isNotOwnParticipant.observe(viewLifecycleOwner) { binding.followButton.isVisible = it }
        // Disables follow while loading, so a pending request can't be sent again by repeated
        // taps.
        participantViewModel.loading.observe(viewLifecycleOwner) { binding.followButton.isEnabled = !it }
        participantViewModel.error.observe(viewLifecycleOwner) { binding.status.text = it }
        // Builds a new ShareStartNumberAction on this fragment for each emitted share result.
        participantViewModel.shareResultEvent.observe(viewLifecycleOwner) { ShareStartNumberAction(this)(it) }
        // pdetail: the header's profile, follow and GPS state, and the before, during or after part by race state
        participantViewModel.participant.observe(viewLifecycleOwner, ParticipantObserver(this))
    }

    /**
     * With skipCollapsed set, dragging the expanded sheet down hides it directly instead of
     * stopping at the collapsed peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.behavior.skipCollapsed = true
        return bottomSheetDialog
    }

    /**
     * Logs the click, then marks followLoading before MainViewModel starts the request.
     */
    private fun followParticipant(participant: Participant) {
        participantViewModel.analytics.sender.track(
            TrackedEvent("participant_detail_click_follow", EventParams.ParticipantEvent(participant.id))
        )
        participantViewModel.followLoading.value = true
        // requireContext throws if the fragment is detached at this point.
        mainViewModel.followParticipant(requireContext(), participant) { onParticipantFollowed(it) }
    }

    /**
     * Reads the current participant, so this does nothing until the participant LiveData holds a
     * value.
     */
    fun onFollowClicked() {
        participantViewModel.participant.value?.let(::followParticipant)
    }

    /**
     * Returns whatever toggleOwnParticipant returns.
     */
    fun onThisIsMeClicked() = participantViewModel.toggleOwnParticipant()

    // A private participant's detail is not shown: following them takes their pin code
    fun openProfile(participant: Participant) {
        navController.navigateSafely(ActionGlobalValteBex(participant.id))
    }

    // Closes the sheet when it hosts a child fragment, otherwise opens the follow pin code screen
    private fun onParticipantFollowed(participant: Participant) {
        // getFragment returns the fragment hosted in the content container, or null when that
        // container holds none.
        if (binding.content.getFragment<Fragment?>() != null) {
            navController.popBackStack()
        } else {
            navController.navigateSafely(ActionGlobalValteBex(participant.id))
        }
    }
}
