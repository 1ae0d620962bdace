/*
 * Bundles a participant with precomputed progress, distance and finish estimates, and turns them
 * into display strings. Each method branches on the race state, so BEFORE, DURING and AFTER pick
 * zero, the stored value, or the participant's own final value. getDistance supplies the distance
 * used for pace, distance and status text.
 */
package app.event.cache

import android.content.Context
import app.preferences.AppPreferences
import app.ui.CoreUtils
import app.ui.DateFormatter
import com.mylaps.eventapp.westminster.R
import java.time.Duration
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.UnitDistance

/**
 * Utility class to hold pre computed values
 */
data class ParticipantStats(
    val participant: Participant,
    val progress: Float,
    val distance: Double,
    val totalDistance: Double,
    val estimatedSecondsRemaing: Long,
    val estimatedFinishTime: ZonedDateTime
) {
    /**
     * Clamps to 0 before the start and to 1 after the finish; only during the race is the stored
     * progress used.
     */
    fun currentProgress(): Float {
        return when (this.participant.state.raceState) {
            RaceState.BEFORE -> 0f
            RaceState.DURING -> progress
            RaceState.AFTER -> 1f
        }
    }

    /**
     * Returns "--:--" when no distance is covered; otherwise it divides the time elapsed since the
     * start by the distance over KILOMETERS.length. For example, 1,800,000 ms over a ratio of 5
     * gives 360,000 ms, which is then scaled by the preferred unit's paceFactor.
     */
    fun formatPace(): String {
        val unitDistance = AppPreferences.unitDistance
        val now = DateFormatter.now()
        val distanceKm = getDistance(this.participant.state)

        val delta =
            if (distanceKm <= 0) Duration.ZERO else this.participant.durationBetween(
                this.participant.start,
                now
            )

        return if (delta == Duration.ZERO) "--:--" else {
            val pace = delta.toMillis() / (distanceKm / UnitDistance.KILOMETERS.length)
            val duration = Duration.ofMillis((unitDistance.paceFactor * pace).toLong())

            DateFormatter.formatDuration(duration, TimeFormatter.FORMATTER, true)
        }
    }

    /**
     * Picks the distance from the given state's race phase: zero before the start, the precomputed
     * distance during the race, and the participant's full race distance after it.
     */
    fun getDistance(state: ParticipantState): Double {
        return when (state.raceState) {
            RaceState.BEFORE -> 0.0
            RaceState.DURING -> this.distance
            RaceState.AFTER -> this.participant.raceDistance
        }
    }

    fun formatDistance(context: Context): String {
        return CoreUtils.formatDistance(
            getDistance(participant.state), context, true
        )
    }

    /**
     * Disqualified and non-finishing participants show "--:--"; other finished ones show the
     * recorded finish time, falling back to the estimate when it is null.
     */
    fun formatFinishTime(): String {
        return when (this.participant.state.raceState) {
            RaceState.BEFORE -> ""
            RaceState.DURING -> DateFormatter.formatTime(this.estimatedFinishTime)
            RaceState.AFTER -> when (this.participant.state) {
                ParticipantState.DISQUALIFIED,
                ParticipantState.DID_NOT_FINISH -> "--:--"
                else -> DateFormatter.formatTime(this.participant.finishTime ?: this.estimatedFinishTime)
            }
        }
    }

    /**
     * A non-null state overrides the participant's own, but the covered distance in the
     * DURING/RESUMED text still comes from the participant's own state.
     */
    fun getStatusText(context: Context, state: ParticipantState?): String {
        return when (state ?: this.participant.state) {
            ParticipantState.BEFORE ->
                context.getString(
                    R.string.general_participant_status_before, this.participant.formatDistance(context)
                )
            // An unknown pause time leaves the time argument as an empty string.
            ParticipantState.PAUSED -> {
                context.getString(
                    R.string.general_participant_status_paused, this.participant.pausedAt?.let { DateFormatter.formatTime(it) } ?: ""
                )
            }
            ParticipantState.DURING,
            ParticipantState.RESUMED ->
                context.getString(
                    R.string.general_participant_status_during,
                    CoreUtils.formatDistance(getDistance(participant.state), context, false),
                    this.participant.formatDistance(context)
                )
            ParticipantState.AFTER,
            ParticipantState.FINISHED ->
                context.getString(
                    R.string.general_participant_status_after_finished, this.participant.formatDistance(context)
                )
            ParticipantState.DID_NOT_FINISH -> context.getString(R.string.general_participant_status_dnf)
            ParticipantState.DISQUALIFIED -> context.getString(R.string.general_participant_status_dsq)
            ParticipantState.DID_NOT_START ->context.getString(R.string.general_participant_status_dns)
        }
    }
}
