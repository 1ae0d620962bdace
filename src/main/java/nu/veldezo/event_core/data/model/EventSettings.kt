/*
 * Settings record for an event whose JSON adapter Moshi finds through @JsonClass; gpsEnabled and
 * firstName may be absent from the JSON.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventSettings(
    val role: ProfileRole?,
    val startNumber: String?,
    val newsletter: Boolean,
    val generalUpdates: Boolean,
    val liveTrackingUpdates: Boolean,
    val onboarded: OnboardingPart?,
    val gpsEnabled: Boolean = false,
    val firstName: String? = null,
)
