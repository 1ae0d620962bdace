/*
 * Holds the onboarding role, null until setRole saves it to AppPreferences and publishes it as
 * LiveData.
 */
package nu.veldezo.event_core.feature.onboarding.role

import androidx.lifecycle.asLiveData
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import nu.veldezo.event_core.data.model.ProfileRole
import app.preferences.AppPreferences

class OnboardingRoleViewModel : BaseViewModel() {

    private val mutableRole = MutableStateFlow<ProfileRole?>(null)
    val role = mutableRole.asLiveData()

    fun setRole(role: ProfileRole) {
        AppPreferences.selectedRole = role
        mutableRole.value = role
    }
}
