/*
 * Recomputes participant stats on the IO dispatcher and emits them into the LiveData about once a
 * second, looping until the scope is cancelled.
 */
package app.participant_detail.tasks

import androidx.lifecycle.LiveDataScope
import app.event.cache.ParticipantStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel

internal suspend fun LiveDataScope<ParticipantStats?>.autoRefreshStats(model: ParticipantDetailViewModel) {
    while(true) {
        emit(
            withContext(Dispatchers.IO) {
                // Emits null while no participant is loaded.
                model.refreshStats()
            }
        )

        // Refresh every second
        delay(1000)
    }
}
