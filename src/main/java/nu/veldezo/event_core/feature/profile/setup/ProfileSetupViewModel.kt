/*
 * Keeps the profile setup wizard's shared state: chosen role, step index, avatar values and
 * one-shot error and navigation signals. Pages call advance; before the last page it bumps the
 * step, and on the last page it saves the role through ProfileRepository if the active event has a
 * race, otherwise it raises errorState.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import eventapp.ActiveEvent
import app.ext.setTrue
import kotlinx.coroutines.launch
import app.livedata.MutableEventLiveData
import nu.veldezo.event_core.data.model.ProfileRole
import app.preferences.AppPreferences
import app.repository.coroutines.ProfileRepository
import app.repository.coroutines.SettingsRepository
import javax.inject.Inject

@HiltViewModel
class ProfileSetupViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
    settingsRepository: SettingsRepository,
) : BaseViewModel() {

    /**
     * Falls back to PARTICIPANT when no role is stored; read once when the view model is created.
     */
    var role = AppPreferences.selectedRole ?: ProfileRole.PARTICIPANT

    val step = MutableLiveData(0)
    val startNumberState = MutableEventLiveData<Boolean>()
    val errorState = MutableEventLiveData<Boolean>()

    fun advance(isLastPage: Boolean) {
        if (isLastPage) {
            if (ActiveEvent.hasRace()) {
                // Continues only when the update returns non-null data.
                viewModelScope.launch { profileRepository.updateRole(role).data?.let { finishOnboarding() } }
            } else errorState.setTrue()
        } else setStep((step.value ?: 0) + 1)
    }

    fun setStep(position: Int) {
        // Equal values are skipped so observers are not notified again for the same step.
        if (step.value != position) step.value = position
    }

    /** Where the wizard goes next: the pin code setup, or after the last step the share profile page or out. */
    val startNumberStateFlow = MutableEventLiveData<NavDirections>()
    val errorStateFlow: LiveData<Boolean> = errorState

    /** The image the image step shows: the profile's own (a network URL) or one picked on the device. */
    val avatarUri = MutableLiveData<String?>()
    var existingAvatarUrl: String? = null

    fun dispatch(key: String, value: String?) {
        when (key) {
            KEY_EXISTING_AVATAR_URL -> existingAvatarUrl = value
            KEY_AVATAR_URL -> if (avatarUri.value != value) avatarUri.value = value
        }
    }

    companion object {
        const val KEY_AVATAR_URL = "avatar_url"
        const val KEY_EXISTING_AVATAR_URL = "existing_avatar_url"
    }
}
