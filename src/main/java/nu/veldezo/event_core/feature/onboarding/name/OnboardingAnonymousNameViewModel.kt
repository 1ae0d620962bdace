package nu.veldezo.event_core.feature.onboarding.name

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import base.BaseViewModel
import kotlinx.coroutines.flow.map
import app.preferences.AppPreferences
import app.repository.coroutines.SettingsRepository

class OnboardingAnonymousNameViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val settingsRepository: SettingsRepository
) : BaseViewModel() {

    private val initialAnonymousName = AppPreferences.defaultPreferences.getString("anonymous_name", "") ?: ""

    private val anonymousName = savedStateHandle.getStateFlow("name", initialAnonymousName)

    val nameState: LiveData<Boolean> = anonymousName
        .map { it.isNotEmpty() }
        .asLiveData()
}
