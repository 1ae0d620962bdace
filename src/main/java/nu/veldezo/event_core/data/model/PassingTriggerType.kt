/*
 * Lists three passing trigger kinds, which Moshi reads and writes as the lowercase JSON strings.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class PassingTriggerType {
    @Json(name = "timeline") TIMELINE,
    @Json(name = "distance") DISTANCE,
    @Json(name = "mixed") MIXED
}
