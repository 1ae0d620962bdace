/*
 * Maps the JSON values tracx and juichmoment to the overlay object that each type delegates to.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class DynamicOverlayType(val data: DynamicOverlayData) {
    @Json(name = "tracx") TRACX(DynamicOverlayData.TracxOverlay),
    @Json(name = "juichmoment") JUICHMOMENT(DynamicOverlayData.JuichmomentOverlay),
}
