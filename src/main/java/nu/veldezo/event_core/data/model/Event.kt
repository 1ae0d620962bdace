/*
 * Holds one event's details as decoded from JSON, with Moshi supplying default values for the
 * favorite flag, sport list, feature list, access flag and country-option flag when the JSON omits
 * them. The two helpers give UI-ready views of optional fields: a formatted start date, or empty
 * text, and a map position that exists only when both coordinates are set.
 */
package nu.veldezo.event_core.data.model

import app.ui.DateFormatter
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import config.FeatureConfig
import country.Country
import java.time.ZonedDateTime
import java.time.format.FormatStyle
import nu.veldezo.event_core.global.Feature

@JsonClass(generateAdapter = true)
data class Event(
    @JvmField
    val eventId: Long,

    @JvmField
    val eventName: String,

    @JvmField
    val imageUrl: String?,

    @JvmField
    val logoUrl: String?,

    @JvmField
    val timelineWelcomeImageUrl: String?,

    @JvmField
    val timelineWelcomeTitle: String?,

    @JvmField
    val timelineWelcomeText: String?,

    @JvmField
    val trackingImageUrl: String?,

    @JvmField
    val liveTrackingTitle: String?,

    @JvmField
    val liveTrackingText: String?,

    @JvmField
    val dateFrom: ZonedDateTime?,

    @JvmField
    val colorPrimary: String?,

    @JvmField
    val colorSecondary: String?,

    @JvmField
    val colorPrimaryDark: String?,

    @JvmField
    val colorSecondaryDark: String?,

    @JvmField
    val city: String,
    @JvmField
    val country: Country,

    @JvmField
    val latitude: Double?,
    @JvmField
    val longitude: Double?,

    @JvmField
    val description: String?,

    @JvmField
    val allSports: List<Sport> = emptyList(),

    @JvmField
    val state: RaceState,

    @JvmField
    val registerUrl: String?,

    @JvmField
    val website: String?,

    @JvmField
    val activeRunnerCount: Int?,

    @JvmField
    val application: Application?,

    @JvmField
    val isFavorite: Boolean = false,

    @JvmField
    val privacyPolicyUrl: String?,

    @JvmField
    val termsConditionsUrl: String?,

    @JvmField
    val selfieOverlayType: DynamicOverlayType?,

    @JvmField
    val resultsUrl: String?,

    @JvmField
    val features: List<Feature> = FeatureConfig.defaultFeatures,

    @JvmField
    val accessDenied: Boolean = false,

    @JvmField
    val hideCountryOption: Boolean = false
) {

    // A missing start date yields an empty string rather than null, so callers cannot tell "no
    // date" from a blank result.
    fun formatDateFrom(): String =
        if (dateFrom != null) DateFormatter.format(dateFrom, FormatStyle.MEDIUM) else ""

    fun getLatLng(): LatLng? {
        // Both coordinates must be present; if only one is set the result is null, so no
        // half-known point is plotted.
        return if (latitude != null && longitude != null) {
            LatLng(latitude, longitude)
        } else null
    }
}
