/*
 * Keeps the onboarding anonymous name in saved state under the key "name", seeded from the
 * "anonymous_name" preference, and exposes whether it is non-empty. sendName stores the name, then
 * launches sendAnonymousName, whose callback fires nameSent; prepare and finish switch the loading
 * flag.
 */
package nu.veldezo.event_core.feature.onboarding.name

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.EventLiveData
import kotlinx.coroutines.launch
import onboarding.anonymousname.sendAnonymousName
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import base.BaseViewModel
import kotlinx.coroutines.flow.map
import app.preferences.AppPreferences
import app.repository.coroutines.SettingsRepository

class OnboardingAnonymousNameViewModel(
    private val savedStateHandle: SavedStateHandle,
    val settingsRepository: SettingsRepository
) : BaseViewModel() {

    /**
     * A missing or null preference becomes an empty string, so nameState starts false.
     */
    private val initialAnonymousName = AppPreferences.defaultPreferences.getString("anonymous_name", "") ?: ""

    /**
     * A value already saved under "name" takes precedence over the preference; updateName writes
     * that key, so each edit flows into nameState.
     */
    val anonymousName = savedStateHandle.getStateFlow("name", initialAnonymousName)

    val nameState: LiveData<Boolean> = anonymousName
        .map { it.isNotEmpty() }
        .asLiveData()

    private val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = loading

    /** The name is stored on the server and in the preferences: the onboarding goes on */
    val nameSent = EventLiveData<Boolean>()

    fun updateName(name: String) {
        savedStateHandle["name"] = name
    }

    fun sendName(name: String) {
        updateName(name)
        viewModelScope.launch {
            // The name is in saved state before the coroutine starts; nameSent is set only from
            // the callback.
            sendAnonymousName(this@OnboardingAnonymousNameViewModel) { nameSent.value = true }
        }
    }

    fun prepare() {
        loading.value = true
    }

    fun finish() {
        loading.value = false
    }
}
