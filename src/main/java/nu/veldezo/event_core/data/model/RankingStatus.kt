/*
 * Lists a ranking's official or unofficial state, read from lowercase JSON names, each with a
 * header string resource.
 */
package nu.veldezo.event_core.data.model

import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Json

enum class RankingStatus(
    val textRes: Int
) {
    @Json(name = "official")
    OFFICIAL(R.string.ranking_header_official),

    @Json(name = "unofficial")
    UNOFFICIAL(R.string.ranking_header_unofficial),
}
