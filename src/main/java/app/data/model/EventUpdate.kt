package app.data.model

import java.time.ZonedDateTime
import country.Country
import nu.veldezo.event_core.data.model.DynamicOverlayType
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.global.Feature

/**
 * An update about an event.
 *
 * @property isFavorite `true` if the event is tagged as a favorite.
 */
data class EventUpdate(
    @JvmField
    val id: Long,
    @JvmField
    val name: String,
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
    val allSports: List<Sport>,
    @JvmField
    val state: RaceState,
    @JvmField
    val isFavorite: Boolean,
    @JvmField
    val privacyPolicyUrl: String?,
    @JvmField
    val termsConditionsUrl: String?,
    @JvmField
    val selfieOverlayType: DynamicOverlayType?,
    @JvmField
    val features: List<Feature>,
)
