/*
 * Lists the app's features with display titles and JSON names, and gates code on whether each
 * feature is enabled.
 */
package nu.veldezo.event_core.global

import com.squareup.moshi.Json
import config.FeatureConfig

enum class Feature(val title: String) {
    @Json(name = "live_tracking")
    LIVE_TRACKING("LiveTracking"),

    @Json(name = "rankings")
    RANKINGS("Rankings"),

    @Json(name = "gps_tracking")
    GPS_TRACKING("GPS tracking"),

    @Json(name = "profile")
    PROFILE("Profiel"),

    UNKNOWN("Unknown feature")
    ;

    fun applyIfEnabled(block: () -> Unit) {
        if (this.isEnabled) block()
    }

    /**
     * This is read on every access, so changes to FeatureConfig.enabledFeatures take effect
     * without caching.
     */
    val isEnabled: Boolean get() = FeatureConfig.enabledFeatures.contains(this)
}
