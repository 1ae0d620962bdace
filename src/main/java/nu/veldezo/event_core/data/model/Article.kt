/*
 * Holds one article as an immutable value that Moshi reads from and writes to JSON, with @JvmField
 * letting Java callers read each property as a plain field.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

/**
 * Only imageUrl, btnText and btnUrl may be null, and no field has a default, so the generated
 * adapter rejects JSON that lacks any other field.
 */
@JsonClass(generateAdapter = true)
data class Article(
    @JvmField
    val id: Long,
    @JvmField
    val type: ArticleType,
    @JvmField
    val imageUrl: String?,
    @JvmField
    val title: String,
    @JvmField
    val subtitle: String,
    @JvmField
    val contents: String,
    @JvmField
    val btnText: String?,
    @JvmField
    val btnUrl: String?,
    @JvmField
    val publishedFrom: ZonedDateTime,
    @JvmField
    val featured: Boolean,
    @JvmField
    val sponsored: Boolean,
)
