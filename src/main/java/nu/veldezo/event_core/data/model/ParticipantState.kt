/*
 * Maps each wire string for a participant's state to a constant carrying a RaceState group and an
 * order number. Several constants share an order, such as DURING and RESUMED, which both use 0.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class ParticipantState(val raceState: RaceState, val order: Int) {
    @Json(name = "before") BEFORE(RaceState.BEFORE, 6),
    @Json(name = "during") DURING(RaceState.DURING, 0),
    @Json(name = "resumed") RESUMED(RaceState.DURING, 0),
    @Json(name = "paused") PAUSED(RaceState.DURING, 1),
    @Json(name = "after") AFTER(RaceState.AFTER, 2),
    @Json(name = "finished") FINISHED(RaceState.AFTER, 2),
    @Json(name = "did_not_finish") DID_NOT_FINISH(RaceState.AFTER, 3),
    @Json(name = "disqualified") DISQUALIFIED(RaceState.AFTER, 4),
    @Json(name = "did_not_start") DID_NOT_START(RaceState.BEFORE, 5),
}

/**
 * Returns the raceState property, so PAUSED gives RaceState.DURING and DID_NOT_START gives
 * RaceState.BEFORE.
 */
fun ParticipantState.getRaceState(): RaceState = raceState
