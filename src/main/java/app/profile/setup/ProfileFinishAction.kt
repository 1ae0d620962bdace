/*
 * Implements a Boolean callback that updates the push token, then launches a coroutine that runs
 * the onboarding-finished step with a role navigation action.
 */
package app.profile.setup

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment

class ProfileFinishAction(private val f: ProfileSetupFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        f.mainViewModel.value.updatePushToken()
        f.viewModel.run {
            // viewModelScope cancels this work when the view model is cleared.
            viewModelScope.launch {
                // this@run passes the view model, not the coroutine scope.
                SendOnboardingFinishedCoroutine(this@run, ProfileRoleNavigationAction(f)).invoke()
            }
        }
    }
}
