/*
 * Race start types, read and written as "guntime" or "chiptime".
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class RaceStartType {

    @Json(name = "guntime") GUNTIME,
    @Json(name = "chiptime") CHIPTIME,

}
