/*
 * Handles the this-is-me click by looking up the stored profile: no profile sets the loading flag,
 * and an existing profile sets the error flag.
 */
package app.participant_detail.tasks

import kotlinx.coroutines.CoroutineScope
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

internal suspend fun CoroutineScope.onThisIsMeClicked(model: ParticipantDetailViewModel) {
    if (model.profileRepository.retrieveProfile() == null) {
        model.mutableLoading.value = true
    } else {
        model.mutableError.value = true
    }
}
