/*
 * Exposes the stored profile as LiveData for the share step of profile setup.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import app.repository.coroutines.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.Profile

@HiltViewModel
class ProfileSetupShareProfileViewModel @Inject constructor(
    handle: SavedStateHandle,
    profileRepository: ProfileRepository
) : BaseViewModel() {

    /**
     * Read once at construction; values may be null, which observers must handle.
     */
    val profile: LiveData<Profile?> = profileRepository.observeProfile()
}
