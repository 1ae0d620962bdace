/*
 * Decides the next onboarding step and reports it through exactly one of the two callbacks.
 */
package timeline

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.feature.timeline.TimelineViewModel

suspend fun onboardingCheckCoroutine(
    viewModel: TimelineViewModel,
    onFinished: () -> Unit,
    onNextPart: (OnboardingPart) -> Unit,
) {
    val profile = viewModel.profileRepo.retrieveProfile()
    // Falls back to anonymous per-event settings when there is no profile or the profile has no
    // settings; with neither, onboarding starts from None.
    val eventSettings = profile?.eventSettings
        ?: viewModel.settingsRepo.anonymousSettingsDao.getByEvent(ActiveEvent.raceId)?.settings
    val lastOnboarded = eventSettings?.onboarded ?: OnboardingPart.None
    val nextPart = lastOnboarded.getNextPart(profile)
    if (nextPart == null) {
        onFinished()
    } else {
        onNextPart(nextPart)
    }
}
