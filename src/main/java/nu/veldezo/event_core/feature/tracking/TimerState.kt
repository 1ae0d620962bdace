/*
 * Timer values posted to the tracking source: a remaining countdown duration, or display text with
 * participant stats when started or finished.
 */
package nu.veldezo.event_core.feature.tracking

import app.event.cache.ParticipantStats
import java.time.Duration

sealed interface TimerState {
    data class Countdown(val duration: Duration) : TimerState
    data class Started(val timerText: String, val stats: ParticipantStats) : TimerState
    data class Finished(val timerText: String, val stats: ParticipantStats) : TimerState
}
