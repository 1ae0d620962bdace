/*
 * Marks onboarding as finished by updating the profile with an event_settings map whose onboarded
 * entry is OnboardingPart.Second, bracketed by startLoading and stopLoading.
 */
package app.profile.setup

import java.util.LinkedHashMap
import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel

internal class SendOnboardingFinishedCoroutine(
    private val viewModel: ProfileSetupViewModel,
    private val onProfileReceived: (Profile) -> Unit,
) {

    suspend operator fun invoke() {
        viewModel.startLoading()

        // The map given to updateProfile holds only the event_settings key, with onboarded nested
        // inside it.
        val eventSettings = LinkedHashMap<String, Any?>()
        eventSettings["onboarded"] = OnboardingPart.Second
        val response = viewModel.profileRepository.updateProfile(
            mapOf("event_settings" to eventSettings),
        )
        // The returned Profile reaches onProfileReceived only when dataOrNull yields a value.
        response.dataOrNull()?.let {
            onProfileReceived(it)
        }

        viewModel.stopLoading()
    }
}
