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
    val id: Long,
    val name: String,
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
    val city: String,
    val country: Country,
    val latitude: Double?,
    val longitude: Double?,
    val description: String?,
    val allSports: List<Sport>,
    val state: RaceState,
    val isFavorite: Boolean,
    val privacyPolicyUrl: String?,
    val termsConditionsUrl: String?,
    val selfieOverlayType: DynamicOverlayType?,
    val features: List<Feature>,
)
