/*
 * Holds the role chosen on the role setup page, starting at PARTICIPANT, and derives whether any
 * role is set.
 */
package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.ProfileRole
import app.repository.coroutines.ProfileRepository

@HiltViewModel
class ProfileSetupRoleViewModel @Inject constructor(
    profileRepository: ProfileRepository
) : BaseViewModel() {

    val mutableRole = MutableLiveData(ProfileRole.PARTICIPANT)

    val role: LiveData<ProfileRole> = mutableRole
    /**
     * True for every non-null role, so with the initial value the next button starts enabled.
     */
    val isRoleSelected: LiveData<Boolean> = role.map { it != null }
}
