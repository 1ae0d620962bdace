/*
 * Race phases, read and written as "before", "during" or "after".
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class RaceState {

    @Json(name = "before") BEFORE,
    @Json(name = "during") DURING,
    @Json(name = "after") AFTER,

}
