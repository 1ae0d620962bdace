/*
 * Models notifications as an abstract base that carries an id and a creation time, with one data
 * class for each kind. Each kind overrides id and createdAt and passes them to the base
 * constructor, so code holding a Notification can read both without knowing the kind. Kinds differ
 * in payload: three carry a Participant, Article adds an articleId, and General and
 * OfficialResults hold only text and an optional image. Each kind has a nullable readAt, but the
 * base does not declare it, so reading it needs the concrete type.
 */
package nu.veldezo.event_core.data.model

import java.time.ZonedDateTime
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
abstract class Notification(
    open val id: Long,
    open val createdAt: ZonedDateTime
) {
    /**
     * ParticipantStarted, ParticipantFinished and ParticipantPassed have identical fields, so only
     * the class tells them apart.
     */
    @JsonClass(generateAdapter = true)
    data class ParticipantStarted(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val createdAt: ZonedDateTime,
        val readAt: ZonedDateTime?
    ) : Notification(id, createdAt)

    @JsonClass(generateAdapter = true)
    data class ParticipantFinished(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val createdAt: ZonedDateTime,
        val readAt: ZonedDateTime?
    ) : Notification(id, createdAt)


    @JsonClass(generateAdapter = true)
    data class ParticipantPassed(
        override val id: Long,
        val title: String,
        val participant: Participant,
        override val createdAt: ZonedDateTime,
        val readAt: ZonedDateTime?
    ) : Notification(id, createdAt)


    @JsonClass(generateAdapter = true)
    data class Article(
        override val id: Long,
        val imageUrl: String?,
        val title: String,
        val message: String,
        val articleId: Long,
        override val createdAt: ZonedDateTime,
        val readAt: ZonedDateTime?
    ) : Notification(id, createdAt)


    @JsonClass(generateAdapter = true)
    data class General(
        override val id: Long,
        val imageUrl: String?,
        val title: String,
        val message: String,
        override val createdAt: ZonedDateTime,
        val readAt: ZonedDateTime?
    ) : Notification(id, createdAt)

    @JsonClass(generateAdapter = true)
    data class OfficialResults(
        override val id: Long,
        val imageUrl: String?,
        val title: String,
        override val createdAt: ZonedDateTime,
        val readAt: ZonedDateTime?
    ) : Notification(id, createdAt)
}
