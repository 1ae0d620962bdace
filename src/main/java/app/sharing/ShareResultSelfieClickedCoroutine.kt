package app.sharing

import nu.veldezo.event_core.feature.share_result.ShareResultViewModel

suspend fun ShareResultViewModel.onSelfieClicked() {
    val currentParticipant = profileRepository.retrieveProfile()?.participant

    // A missing profile or participant counts as a mismatch, so only the selected participant's
    // own selfie sets participantState instead of mapReadyState.
    if (currentParticipant == null || currentParticipant.id != selectedParticipantId.value)
        mapReadyState.value = true
    else
        participantState.value = true
}
