package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

/**
 * Shortcut item
 */
@JsonClass(generateAdapter = true)
data class Shortcut(
    val id: Long,
    val name: String,
    val subtitle: String,
    val description: String?,
    val btnUrl: String?,
    val btnText: String?
)
