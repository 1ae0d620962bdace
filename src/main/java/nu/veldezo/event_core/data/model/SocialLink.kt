package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A link to a social network
 *
 * @property icon [Icon] of the link
 * @property name Name of the link
 * @property url Network URL
 */
@JsonClass(generateAdapter = true)
data class SocialLink(
    val icon: Icon?,
    val name: String,
    val url: String
)
