/*
 * Sends the entered anonymous name and the first onboarding part to the settings repository, with
 * the send placed between the view model's prepare and finish calls. On success it stores the name
 * in the default preferences and runs onSuccess.
 */
package onboarding.anonymousname

import app.ext.dataOrNull
import app.ext.putPair
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.onboarding.name.OnboardingAnonymousNameViewModel
import app.preferences.AppPreferences

suspend fun sendAnonymousName(viewModel: OnboardingAnonymousNameViewModel, onSuccess: () -> Unit) {
    // Start preparing
    viewModel.prepare()

    // Create payload
    val body = mapOf(
        "first_name" to viewModel.anonymousName.value,
        "onboarded" to OnboardingPart.First,
    )

    // Send update and await result
    viewModel.settingsRepository.updateAnonymousSettings(body).dataOrNull()?.let {
        // Store anonymous name
        val editor = AppPreferences.defaultPreferences.edit()
        // This runs only when the update yields non-null data. On failure, storing and onSuccess
        // are skipped, but finish still runs.
        editor.putPair("anonymous_name" to viewModel.anonymousName.value)
        editor.apply()

        // Continue
        onSuccess()
    }

    // Finish preparing
    viewModel.finish()
}
