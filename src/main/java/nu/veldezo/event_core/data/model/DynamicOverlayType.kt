package nu.veldezo.event_core.data.model

import json.Json

enum class DynamicOverlayType(val data: DynamicOverlayData) {
    @Json(name = "tracx") TRACX(DynamicOverlayData.TracxOverlay),
    @Json(name = "juichmoment") JUICHMOMENT(DynamicOverlayData.JuichmomentOverlay),
}
