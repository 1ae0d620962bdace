/*
 * Holds two optional rank numbers, null whenever the JSON omits them.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Positions(
    val gender: Int? = null,
    val overall: Int? = null
)
