/*
 * Sends a settings update that marks onboarding part First as finished, and calls onSuccess only
 * when the result yields data.
 */
package onboarding.anonymousname

import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameViewModel

/**
 * Suspends until the update returns; finish runs after both a data and a null result.
 */
suspend fun sendOnboardingPartFinished(viewModel: OnboardingAnonymousNameViewModel, onSuccess: () -> Unit) {
    // Start preparing
    viewModel.prepare()

    // Create payload
    val body = mapOf(
        "onboarded" to OnboardingPart.First,
    )

    // Send update and await result
    viewModel.settingsRepository.updateAnonymousSettings(body).dataOrNull()?.let {
        // Continue
        onSuccess()
    }

    // Finish preparing
    viewModel.finish()
}
