/*
 * Hilt-injected view model for the create-profile step, holding the settings repository and adding
 * no state or actions.
 */
package nu.veldezo.event_core.feature.onboarding.create_profile

import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.repository.coroutines.SettingsRepository

@HiltViewModel
class OnboardingCreateProfileViewModel @Inject constructor(private val settingsRepository: SettingsRepository) :
    BaseViewModel()
