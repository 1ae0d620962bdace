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
    val eventId: Long,

    val eventName: String,

    val imageUrl: String?,

    val logoUrl: String?,

    val timelineWelcomeImageUrl: String?,

    val timelineWelcomeTitle: String?,

    val timelineWelcomeText: String?,

    val trackingImageUrl: String?,

    val liveTrackingTitle: String?,

    val liveTrackingText: String?,

    val dateFrom: ZonedDateTime?,

    val colorPrimary: String?,

    val colorSecondary: String?,

    val colorPrimaryDark: String?,

    val colorSecondaryDark: String?,

    val city: String,
    val country: Country,

    val latitude: Double?,
    val longitude: Double?,

    val description: String?,

    val allSports: List<Sport> = emptyList(),

    val state: RaceState,

    val registerUrl: String?,

    val website: String?,

    val activeRunnerCount: Int?,

    val application: Application?,

    val isFavorite: Boolean = false,

    val privacyPolicyUrl: String?,

    val termsConditionsUrl: String?,

    val selfieOverlayType: DynamicOverlayType?,

    val resultsUrl: String?,

    val features: List<Feature> = FeatureConfig.defaultFeatures,

    val accessDenied: Boolean = false,

    val hideCountryOption: Boolean = false
) {

    fun formatDateFrom(): String =
        if (dateFrom != null) DateFormatter.format(dateFrom, FormatStyle.MEDIUM) else ""

    fun getLatLng(): LatLng? {
        return if (latitude != null && longitude != null) {
            LatLng(latitude, longitude)
        } else null
    }
}
