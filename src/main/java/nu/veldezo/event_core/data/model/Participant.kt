package nu.veldezo.event_core.data.model

import android.content.Context

import app.event.cache.ParticipantStats
import app.imageloader.ActionGlobalValteBex
import app.imageloader.ActionGlobalParticipantDetailBottomSheet
import ui.currentDateTime
import ui.formatDistance
import ui.formatElapsed
import ui.isNegativeDuration
import ui.toEpochMillis

import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

import com.squareup.moshi.JsonClass

import kotlin.math.max
import kotlin.math.min

import navigation.NavDirections

import nu.veldezo.shared.data.model.Gender

@JsonClass(generateAdapter = true)
data class Participant(
    val id: Long,
    val first_name: String,
    val last_name: String,
    val chip_code: String?,
    val start_number: String?,
    val start: ZonedDateTime,
    val ranking_start: ZonedDateTime?,
    val finish_time: ZonedDateTime?,
    val race_id: Long,
    val race_distance: Double,
    val current_position: Int? = null,
    val gender: Gender?,
    val state: ParticipantState,
    val positions: Positions,
    val speed: Double,
    val is_following: Boolean,
    val is_linked_participant: Boolean,
    val profile: ParticipantProfile?,
    val event: ParticipantEvent?,
    val race: Race?,
    val last_passing: LastPassing?,
    val paused_at: ZonedDateTime?,
    val order: Int? = null,
    val gps_enabled: Boolean?
) {

    fun calculateProgress(
        now: ZonedDateTime = currentDateTime(),
        start: ZonedDateTime = this.start
    ): ParticipantStats {
        // Calculate how much time has passed, so we can predict where this participant should be after that amount of time
        val msSincePassing =
            now.toEpochMillis() - (last_passing?.passingTime ?: start).toEpochMillis()

        // Delayed time with last_passing so we can calculate from the time of the actual passing.
        val delayedTimeWithLastPassingMillis = last_passing?.delayedTime?.toMillis() ?: 0

        val secondsSincePassing = msSincePassing - delayedTimeWithLastPassingMillis

        val distanceSincePassing =
            TimeUnit.MILLISECONDS.toSeconds(
                max(
                    0L,
                    secondsSincePassing
                )
            ).toDouble() * speed

        val predictedTotalDistance = when (state.getRaceState()) {
            RaceState.BEFORE -> {
                0.0
            }

            RaceState.DURING -> {

                min(
                    (last_passing?.distanceFromStart ?: 0.0) + distanceSincePassing,
                    race_distance
                )
            }

            RaceState.AFTER -> {
                race_distance
            }
        }

        val progress =
            predictedTotalDistance / race_distance

        val secondsToFinish = if (speed > 0) (race_distance - predictedTotalDistance) / speed else 0.0
        val estimatedFinishTime = ZonedDateTime.now().plusSeconds(secondsToFinish.toLong())

        return ParticipantStats(
            this,
            progress.toFloat(),
            predictedTotalDistance,
            race_distance,
            secondsToFinish.toLong(),
            estimatedFinishTime
        )
    }

    fun durationBetween(
        start: ZonedDateTime,
        finishTime: ZonedDateTime
    ): Duration {

        return when (state.getRaceState()) {
            RaceState.BEFORE -> {
                Duration.ZERO
            }

            RaceState.DURING -> {
                val duration = Duration.between(start, finishTime)
                if (duration.isNegativeDuration()) {
                    Duration.ZERO
                } else {
                    duration
                }
            }

            RaceState.AFTER -> {
                when (state) {
                    ParticipantState.DID_NOT_FINISH, ParticipantState.DISQUALIFIED -> {
                        Duration.ZERO
                    }

                    else -> {
                        val duration = Duration.between(
                            start,
                            this.finish_time ?: finishTime
                        )
                        if (duration.isNegativeDuration()) {
                            Duration.ZERO
                        } else {
                            duration
                        }
                    }
                }
            }
        }
    }

    fun formatDuration(): String {
        val durationBetween = durationBetween(
            start,
            currentDateTime()
        )

        return when (state) {
            ParticipantState.DID_NOT_FINISH, ParticipantState.DISQUALIFIED -> "--:--:--"
            else -> durationBetween.formatElapsed(
                full = state.getRaceState() == RaceState.AFTER,
            )
        }
    }

    fun formatFinishTime(): String? {
        val duration = finish_time?.let {
            Duration.between(
                start,
                it
            )
        } ?: return null
        return duration.formatElapsed(true)
    }

    fun formatDistance(context: Context) = race_distance.formatDistance(context)

    val fullName get() = "$first_name $last_name"

    val indicator: ParticipantIndicator
        get() = if (race?.hasGpsTimelines == true && state.getRaceState() != RaceState.BEFORE &&
            state.getRaceState() != RaceState.AFTER
        ) {
            when {
                state == ParticipantState.PAUSED -> ParticipantIndicator.PausedIndicator
                gps_enabled == true -> ParticipantIndicator.GpsIndicator
                else -> ParticipantIndicator.MovingIndicator
            }
        } else {
            ParticipantIndicator.DefaultIndicator
        }

    val initials
        get(): String {
            val firstInitialChar = first_name.trim().firstOrNull()
            val lastInitialChar = last_name.trim().split(" ").firstOrNull()?.firstOrNull()
            return "${firstInitialChar ?: ""}${lastInitialChar ?: ""}".uppercase()
        }

    fun createMapMarker(): NavDirections {
        return if (!isRanked) {
            ActionGlobalParticipantDetailBottomSheet(id)
        } else {
            ActionGlobalValteBex(id)
        }
    }

    val positionText
        get() = when (state) {
            ParticipantState.PAUSED,
            ParticipantState.DURING,
            ParticipantState.RESUMED,
            ParticipantState.AFTER,
            ParticipantState.FINISHED -> current_position?.toString() ?: ""

            else -> ""
        }

    val isRanked
        get() = when {
            is_following -> false
            profile?.isPrivate == true -> true
            else -> false
        }
}
