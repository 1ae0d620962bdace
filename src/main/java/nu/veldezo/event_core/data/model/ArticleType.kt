/*
 * Article kinds, read from and written to JSON as "general" or "featured".
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class ArticleType {
    @Json(name = "general") GENERAL,
    @Json(name = "featured") FEATURED,
}
