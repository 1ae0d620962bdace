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
 * @property is_favorite `true` if the event is tagged as a favorite.
 */
data class EventUpdate(
    val id: Long,
    val name: String,
    val image_url: String?,
    val logo_url: String?,
    val timeline_welcome_image_url: String?,
    val timeline_welcome_title: String?,
    val timeline_welcome_text: String?,
    val tracking_image_url: String?,
    val live_tracking_title: String?,
    val live_tracking_text: String?,
    val date_from: ZonedDateTime?,
    val color_primary: String?,
    val color_secondary: String?,
    val city: String,
    val country: Country,
    val latitude: Double?,
    val longitude: Double?,
    val description: String?,
    val all_sports: List<Sport>,
    val state: RaceState,
    val is_favorite: Boolean,
    val privacy_policy_url: String?,
    val terms_conditions_url: String?,
    val selfie_overlay_type: DynamicOverlayType?,
    val features: List<Feature>,
)
