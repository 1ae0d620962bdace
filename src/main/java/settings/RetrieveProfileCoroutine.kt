/*
 * Fetches the profile, works out the next onboarding part, posts it to onboardingParts and then
 * runs the optional callback, all between showing and hiding progress.
 */
package settings

import app.ext.dataOrNull
import app.profile.handlers.ProfileState
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.settings.SettingsViewModel

internal suspend fun SettingsViewModel.retrieveProfileCoroutine(onDone: (() -> Unit)?) {
    showProgress()

    val state = profileRepository.retrieve().dataOrNull()
    // When retrieval gives no data, nothing is posted and onDone is skipped, but progress is still
    // hidden.
    if (state != null) {
        // Determine the next onboarding part
        val onboardingPart = if (ActiveEvent.hasRace) {
            val currentPart = (state.profile.eventSettings?.onboarded
                ?: OnboardingPart.None)
            currentPart.getNextPart(state.profile)
        } else {
            // Without a race, any state other than Updated posts null.
            when (state) {
                // An updated profile continues with the second part
                is ProfileState.Updated -> OnboardingPart.Second
                else -> null
            }
        }

        onboardingParts.postValue(onboardingPart)

        onDone?.invoke()
    }

    hideProgress()
}
