/*
 * Participant counts, records and average age for a race; the counts default to 0 and the rest to
 * null.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RaceStats(
    val totalParticipantsCount: Int? = 0,
    val maleParticipantsCount: Int? = 0,
    val femaleParticipantsCount: Int? = 0,
    val maleRecord: String? = null,
    val femaleRecord: String? = null,
    val averageAge: Int? = null
)
