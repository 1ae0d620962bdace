/*
 * One statistic: a required integer value paired with its required subtitle text.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BasicStatistics(
    val value: Int,
    val subtitle: String,
)
