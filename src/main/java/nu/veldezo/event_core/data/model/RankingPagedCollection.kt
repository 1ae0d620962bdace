/*
 * Pairs one page of participants with its ranking metadata and optional pagination; items default
 * to empty.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import nu.veldezo.shared.data.model.Pagination

@JsonClass(generateAdapter = true)
data class RankingPagedCollection(
    val pagination: Pagination?,
    val rankingMeta: RankingMeta,
    val items: List<Participant> = emptyList(),
)
