package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
abstract class Notification(
    open val id: Long,
    open val created_at: ZonedDateTime
) {
    @JsonClass(generateAdapter = true)
    data class ParticipantStarted(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?
    ) : Notification(id, created_at)

    @JsonClass(generateAdapter = true)
    data class ParticipantFinished(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?
    ) : Notification(id, created_at)


    @JsonClass(generateAdapter = true)
    data class ParticipantPassed(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?
    ) : Notification(id, created_at)


    @JsonClass(generateAdapter = true)
    data class Article(
        override val id: Long,
        val image_url: String?,
        val title: String,
        val message: String,
        val article_id: Long,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?
    ) : Notification(id, created_at)


    @JsonClass(generateAdapter = true)
    data class General(
        override val id: Long,
        val image_url: String?,
        val title: String,
        val message: String,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?
    ) : Notification(id, created_at)

    @JsonClass(generateAdapter = true)
    data class OfficialResults(
        override val id: Long,
        val image_url: String?,
        val title: String,
        override val created_at: ZonedDateTime,
        val read_at: ZonedDateTime?
    ) : Notification(id, created_at)
}
