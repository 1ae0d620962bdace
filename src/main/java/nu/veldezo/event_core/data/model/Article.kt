package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
data class Article(
    val id: Long,
    val type: ArticleType,
    val imageUrl: String?,
    val title: String,
    val subtitle: String,
    val contents: String,
    val btnText: String?,
    val btnUrl: String?,
    val publishedFrom: ZonedDateTime,
    val featured: Boolean,
    val sponsored: Boolean,
)
