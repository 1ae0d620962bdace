/*
 * Sets participantState when the stored profile's participant id matches raceLiveData's id.
 * Otherwise it sets mapReadyState, which also happens when there is no profile participant.
 */
package app.sharing

import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

suspend fun ShareResultViewModel.onSelfieClicked() {
    val currentParticipant = profileRepository.retrieveProfile()?.participant

    if (currentParticipant == null || currentParticipant.id != raceLiveData.value?.id)
        mapReadyState.value = true
    else
        participantState.value = true
}
