package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SportCount(
    val key: Sport,
    val count: Int,
) {

    /** The sport counted (the server names it by its key) */
    val sport: Sport get() = key
}
