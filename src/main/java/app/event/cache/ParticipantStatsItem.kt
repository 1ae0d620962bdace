/*
 * Holds one participant statistic: a string resource id, its value and description.
 */
package app.event.cache

import androidx.annotation.StringRes

data class ParticipantStatsItem(
    @StringRes val id: Int,
    val value: String,
    val description: String
)
