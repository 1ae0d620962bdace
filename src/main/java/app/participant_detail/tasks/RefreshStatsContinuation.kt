/*
 * Computes progress stats from the currently loaded participant, returning null when none is
 * loaded.
 */
package app.participant_detail.tasks

import app.event.cache.ParticipantStats
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

internal fun ParticipantDetailViewModel.refreshStats(): ParticipantStats? {
    return participant.value?.calculateProgress()
}
