package nu.veldezo.event_core.data.model

import m9.Json

enum class PassingTriggerType {
    @Json(name = "timeline") TIMELINE,
    @Json(name = "distance") DISTANCE,
    @Json(name = "mixed") MIXED
}
