/*
 * Describes an overlay image by id, name and URL; dynamic defaults to false.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfieOverlay(
    val id: Long,
    val name: String,
    val imageUrl: String,
    val dynamic: Boolean = false,
)
