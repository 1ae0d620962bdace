package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * A sponsor
 *
 * @property name Name of the sponsor
 * @property category Sponsor category
 * @property imageUrl Image URL
 * @property url Sponsor link
 */
@JsonClass(generateAdapter = true)
data class Sponsor(
    val name: String?,
    val category: String?,
    val imageUrl: String,
    val url: String?
)
