/*
 * Follows or unfollows a participant for the active race and publishes the updated participant
 * state.
 */
package app.main.actions

import session.AppSession.shouldBackupPreferences
import app.ext.dataOrNull
import app.ext.postTrue

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

import eventapp.ActiveEvent

class ToggleFollowParticipantContinuation(
    val model: MainViewModel,
    val participant: Participant
) {
    /**
     * Suspends while the repositories do their work, so it must run in a coroutine.
     */
    suspend operator fun invoke() {
        // With a stored unique identifier, following needs a first name in the event settings
        if (shouldBackupPreferences.getString("unique_identifier", null) != null) {
            val firstName = model.settingsRepository.anonymousSettingsDao
                .getByEvent(ActiveEvent.raceId)?.settings?.firstName

            if (firstName.isNullOrEmpty()) {
                model.trackingState.postTrue()
                return
            }
        }

        model.apply {
            // The if/else is an expression, so dataOrNull applies to whichever call ran.
            if (participant.isFollowing) {
                participantsRepository.unfollowParticipant(participant.id)
            } else {
                participantsRepository.followParticipant(participant.id, "")
            }.dataOrNull()?.let {
                // Only a successful result replaces participantState; on failure the previous
                // value stays.
                participantState.value = it
            }
        }
    }
}
