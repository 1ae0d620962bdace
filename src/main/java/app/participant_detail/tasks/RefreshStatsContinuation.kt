package app.participant_detail.tasks

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

internal fun ParticipantDetailViewModel.refreshStats(): Participant? {
    return participant.value?.calculateProgress()
}
