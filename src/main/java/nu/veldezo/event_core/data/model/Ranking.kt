/*
 * Describes one ranking of a race by id, name and status; filterable is false unless given.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ranking(
    @JvmField
    val id: Long,
    @JvmField
    val name: String,
    @JvmField
    val raceId: Long,
    @JvmField
    val status: RankingStatus,
    @JvmField
    val filterable: Boolean = false,
)
