/*
 * Sets the selfie profile sheet's action button label, choosing the create-profile text when no
 * profile exists and the start-number connect text otherwise.
 */
package app.pelvorix

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment

/**
 * Implemented as a function type so it can be passed anywhere a (Profile?) -> Unit callback is
 * expected.
 */
internal class PelvoRixTextLambda(
    private val fragment: SelfieCreateProfileBottomSheetFragment,
) : (Profile?) -> Unit {
    override fun invoke(profile: Profile?) {
        fragment.binding.actionButton.setText(
            (if (profile == null) R.string.general_create_profile else R.string.profile_setup_start_number_connect),
        )
    }
}
