package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.MutableLiveData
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

    var role = AppPreferences.selectedRole ?: ProfileRole.PARTICIPANT

    val step = MutableLiveData(0)
    val startNumberState = MutableEventLiveData<Boolean>()
    val errorState = MutableEventLiveData<Boolean>()

    fun advance(isLastPage: Boolean) {
        if (isLastPage) {
            if (ActiveEvent.hasRace()) {
                viewModelScope.launch { profileRepository.updateRole(role) }
            } else errorState.setTrue()
        } else setStep((step.value ?: 0) + 1)
    }

    fun setStep(position: Int) {
        if (step.value != position) step.value = position
    }
}
