package nu.veldezo.event_core.feature.selfie_create_profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/**
 * Where SelfieCreateProfileBottomSheetFragment navigates once the user has a profile: PelvoRixFragment, the graph's
 * action_selfieCreateProfileBottomSheetFragment_to_pelvoRixFragment, is the start number sheet
 * (ProfileStartNumberBottomSheetFragment), where the profile connects the participant's start number.
 */
class SelfieCreateProfileBottomSheetFragmentDirections private constructor() {
    private data class ActionSelfieCreateProfileBottomSheetFragmentToPelvoRixFragment(
        val fromOnboarding: Boolean = false,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_selfieCreateProfileBottomSheetFragment_to_pelvoRixFragment

        override fun getArguments(): Bundle = Bundle().apply { putBoolean("fromOnboarding", fromOnboarding) }
    }

    companion object {
        fun actionSelfieCreateProfileBottomSheetFragmentToPelvoRixFragment(fromOnboarding: Boolean = false): NavDirections =
            ActionSelfieCreateProfileBottomSheetFragmentToPelvoRixFragment(fromOnboarding)
    }
}
