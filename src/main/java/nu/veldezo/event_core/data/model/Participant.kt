/*
 * Holds one race participant as parsed from JSON and derives progress and display values from it.
 * Several members first map state through getRaceState() to before, during or after the race.
 * calculateProgress extrapolates distance from the last passing and speed, durationBetween and
 * formatDuration give elapsed time clamped at zero, and indicator, positionText, isRanked and
 * createMapMarker pick UI variants. Nothing is mutated, so each call recomputes from the fields
 * and, where a default applies, the current clock.
 */
package nu.veldezo.event_core.data.model

import android.content.Context

import app.event.cache.ParticipantStats
import app.imageloader.ActionGlobalValteBex
import app.imageloader.ActionGlobalParticipantDetailBottomSheet
import ui.currentDateTime
import app.ui.formatDistance
import ui.formatElapsed
import ui.isNegativeDuration
import ui.toEpochMillis

import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit

import com.squareup.moshi.JsonClass

import kotlin.math.max
import kotlin.math.min

import androidx.navigation.NavDirections

import nu.veldezo.shared.data.model.Gender

@JsonClass(generateAdapter = true)
data class Participant(
    @JvmField
    val id: Long,
    @JvmField
    val firstName: String,
    @JvmField
    val lastName: String,
    @JvmField
    val chipCode: String?,
    @JvmField
    val startNumber: String?,
    @JvmField
    val start: ZonedDateTime,
    @JvmField
    val rankingStart: ZonedDateTime?,
    @JvmField
    val finishTime: ZonedDateTime?,
    @JvmField
    val raceId: Long,
    @JvmField
    val raceDistance: Double,
    @JvmField
    val currentPosition: Int? = null,
    @JvmField
    val gender: Gender?,
    @JvmField
    val state: ParticipantState,
    @JvmField
    val positions: Positions,
    @JvmField
    val speed: Double,
    @JvmField
    val isFollowing: Boolean,
    @JvmField
    val isLinkedParticipant: Boolean,
    @JvmField
    val profile: ParticipantProfile?,
    @JvmField
    val event: ParticipantEvent?,
    @JvmField
    val race: Race?,
    @JvmField
    val lastPassing: LastPassing?,
    @JvmField
    val pausedAt: ZonedDateTime?,
    @JvmField
    val order: Int? = null,
    @JvmField
    val gpsEnabled: Boolean?
) {

    /**
     * Predicts how far the participant has got by extrapolating from the last passing, or from
     * start when there is none, at constant speed in distance per second. Example: passing at
     * 10:00:00 with distanceFromStart 1000, delayedTime 10 s, now 10:01:40, speed 3.0 and
     * raceDistance 5000. That gives 100000 − 10000 = 90000 ms, so 90 s and 270 added, 1270 total,
     * progress 0.254 and (5000 − 1270) / 3 ≈ 1243 s to finish.
     */
    fun calculateProgress(
        now: ZonedDateTime = currentDateTime(),
        start: ZonedDateTime = this.start
    ): ParticipantStats {
        // Calculate how much time has passed, so we can predict where this participant should be after that amount of time
        val msSincePassing =
            now.toEpochMillis() - (lastPassing?.passingTime ?: start).toEpochMillis()

        // Delayed time with lastPassing so we can calculate from the time of the actual passing.
        val delayedTimeWithLastPassingMillis = lastPassing?.delayedTime?.toMillis() ?: 0

        // This value holds milliseconds: the time since the passing minus the passing's delay.
        val secondsSincePassing = msSincePassing - delayedTimeWithLastPassingMillis

        // Clamping at 0 means a clock behind the passing time, or a delay larger than the gap,
        // never moves the participant backward. toSeconds truncates, so 1999 ms counts as 1 s.
        val distanceSincePassing =
            TimeUnit.MILLISECONDS.toSeconds(
                max(
                    0L,
                    secondsSincePassing
                )
            ).toDouble() * speed

        // Before the start the prediction is 0, and after the race it is the full distance
        // regardless of passings. Only during the race is it extrapolated, capped at raceDistance.
        val predictedTotalDistance = when (state.getRaceState()) {
            RaceState.BEFORE -> {
                0.0
            }

            RaceState.DURING -> {

                min(
                    (lastPassing?.distanceFromStart ?: 0.0) + distanceSincePassing,
                    raceDistance
                )
            }

            RaceState.AFTER -> {
                raceDistance
            }
        }

        val progress =
            predictedTotalDistance / raceDistance

        // With a speed of zero or less, 0 seconds is used, so the estimated finish is the wall
        // clock at call time. toLong drops the fractional seconds.
        val secondsToFinish = if (speed > 0) (raceDistance - predictedTotalDistance) / speed else 0.0
        val estimatedFinishTime = ZonedDateTime.now().plusSeconds(secondsToFinish.toLong())

        return ParticipantStats(
            this,
            progress.toFloat(),
            predictedTotalDistance,
            raceDistance,
            secondsToFinish.toLong(),
            estimatedFinishTime
        )
    }

    /**
     * Returns the time from start to finishTime, never negative. During the race the passed
     * finishTime is used; after it, the recorded this.finishTime wins and the argument is only a
     * fallback. Did-not-finish and disqualified give zero. For example, after the race with start
     * 09:00 and this.finishTime 10:30, the result is 1 h 30 min whatever is passed.
     */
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
                            this.finishTime ?: finishTime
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

    /**
     * Gives the time elapsed up to now as text. DNF and DQ show dashes, and the full flag of
     * formatElapsed is set only once the race is over.
     */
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

    /**
     * Returns null when no finish is recorded. Unlike durationBetween, it neither clamps nor
     * checks state, so it formats the raw start-to-finish span.
     */
    fun formatFinishTime(): String? {
        val duration = finishTime?.let {
            Duration.between(
                start,
                it
            )
        } ?: return null
        return duration.formatElapsed(true)
    }

    /**
     * This formats the total race distance, not the distance covered.
     */
    fun formatDistance(context: Context) = raceDistance.formatDistance(context)

    val fullName get() = "$firstName $lastName"

    /** The first letters of the first and last name, shown when there is no avatar. */
    fun initials() = "${firstName.take(1)}${lastName.split(" ").last().take(1)}"

    /**
     * GPS-related indicators apply only while the race is running and only if race has GPS
     * timelines; a null race falls back to DefaultIndicator. Pause is checked before gpsEnabled,
     * so a paused participant with GPS on shows PausedIndicator.
     */
    val indicator: ParticipantIndicator
        get() = if (race?.hasGpsTimelines == true && state.getRaceState() != RaceState.BEFORE &&
            state.getRaceState() != RaceState.AFTER
        ) {
            when {
                state == ParticipantState.PAUSED -> ParticipantIndicator.PausedIndicator
                gpsEnabled == true -> ParticipantIndicator.GpsIndicator
                else -> ParticipantIndicator.MovingIndicator
            }
        } else {
            ParticipantIndicator.DefaultIndicator
        }

    /**
     * This property differs from initials(): both names are trimmed, the last-name letter comes
     * from the first word, and the result is uppercased. For example, "ann" and "de Wit" give "AD"
     * here but "aW" from initials(). Blank names yield an empty string.
     */
    val initials
        get(): String {
            val firstInitialChar = firstName.trim().firstOrNull()
            val lastInitialChar = lastName.trim().split(" ").firstOrNull()?.firstOrNull()
            return "${firstInitialChar ?: ""}${lastInitialChar ?: ""}".uppercase()
        }

    /**
     * Ranked participants (see isRanked) go to ActionGlobalValteBex and all others to the detail
     * bottom sheet; both carry only the id.
     */
    fun createMapMarker(): NavDirections {
        return if (!isRanked) {
            ActionGlobalParticipantDetailBottomSheet(id)
        } else {
            ActionGlobalValteBex(id)
        }
    }

    /**
     * A position is shown only in the five listed states and only if currentPosition is set; every
     * other case gives an empty string.
     */
    val positionText
        get() = when (state) {
            ParticipantState.PAUSED,
            ParticipantState.DURING,
            ParticipantState.RESUMED,
            ParticipantState.AFTER,
            ParticipantState.FINISHED -> currentPosition?.toString() ?: ""

            else -> ""
        }

    /**
     * True only for a participant who is not followed and whose profile is marked private. A null
     * profile counts as not ranked.
     */
    val isRanked
        get() = when {
            isFollowing -> false
            profile?.isPrivate == true -> true
            else -> false
        }
}
