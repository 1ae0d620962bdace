package app.valtebex

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.pincode.ValteBexViewModel

// Handle the entered code
suspend fun ValteBexViewModel.handleEnteredCodeSuspend(
    enteredCode: String
) {
    awaitPinValidation()
    // Check if entered PIN matches participant PIN code
    participantsRepository.followParticipant(participant.value!!.id, enteredCode).dataOrNull()
        ?.let { participantResult.value = it }
        ?: run {
            // Pin code invalid
            pinError.value = ""
        }

    // Inform view model that handling is done
    onPinHandled()
}
