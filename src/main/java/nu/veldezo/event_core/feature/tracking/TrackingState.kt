/*
 * Models tracking as a closed set of states, each fixing seven boolean flags in its constructor so
 * callers can test a flag instead of matching on the subtype. Idle and Stopped carry no data,
 * Initial carries a race, and Paused, Started and Finished carry a participant. Only Paused and
 * Started report isActive and isGpsActive, and only those two take gpsEnabled from their argument;
 * hasRace is true only for Initial and Finished.
 */
package nu.veldezo.event_core.feature.tracking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Race

sealed class TrackingState(
    open val hasRace: Boolean,
    open val isRunning: Boolean,
    open val isPaused: Boolean,
    open val isActive: Boolean,
    open val isGpsActive: Boolean,
    open val isStopped: Boolean,
    open val gpsEnabled: Boolean
) {
    object Idle : TrackingState(
        hasRace = false,
        isRunning = false,
        isPaused = false,
        isActive = false,
        isGpsActive = false,
        isStopped = false,
        gpsEnabled = false
    )

    object Stopped : TrackingState(
        hasRace = false,
        isRunning = false,
        isPaused = false,
        isActive = false,
        isGpsActive = false,
        isStopped = true,
        gpsEnabled = false
    )

    data class Initial(val race: Race) : TrackingState(
        hasRace = true,
        isRunning = false,
        isPaused = false,
        isActive = false,
        isGpsActive = false,
        isStopped = false,
        gpsEnabled = false
    )

    /**
     * gpsEnabled is both overridden and passed to the base constructor, so the base property and
     * the data-class property hold the same value and that value takes part in equals and copy.
     */
    data class Paused(val participant: Participant, override val gpsEnabled: Boolean) : TrackingState(
        hasRace = false,
        isRunning = false,
        isPaused = true,
        isActive = true,
        isGpsActive = true,
        isStopped = false,
        gpsEnabled = gpsEnabled
    )

    data class Started(val participant: Participant, override val gpsEnabled: Boolean) : TrackingState(
        hasRace = false,
        isRunning = true,
        isPaused = false,
        isActive = true,
        isGpsActive = true,
        isStopped = false,
        gpsEnabled = gpsEnabled
    )

    data class Finished(val participant: Participant) : TrackingState(
        hasRace = true,
        isRunning = false,
        isPaused = false,
        isActive = false,
        isGpsActive = false,
        isStopped = false,
        gpsEnabled = false
    )
}
