/*
 * Declares the privacy page's view model, which takes a saved state handle and keeps the profile
 * repository as a property.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.SavedStateHandle
import app.repository.coroutines.ProfileRepository
import base.BaseViewModel

class ProfileSetupPrivacyViewModel(
    handle: SavedStateHandle,
    val profileRepository: ProfileRepository,
) : BaseViewModel() {
}
