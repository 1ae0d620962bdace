/*
 * Defines the kinds of list entry as data classes plus an Unknown singleton, all under the sealed
 * ListUpdate, so callers can branch over them exhaustively with when. The "type" label of a JSON
 * object decides which subtype it maps to, as set up in ListUpdateJsonAdapter.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonClass
import java.time.ZonedDateTime

@JsonClass(generateAdapter = true)
sealed interface ListUpdate {
  @JsonClass(generateAdapter = true)
  data class General(
    val id: Long,
    val imageUrl: String?,
    val title: String,
    val subtitle: String,
    val sponsored: Boolean,
    val publishedFrom: ZonedDateTime
  ) : ListUpdate

  @JsonClass(generateAdapter = true)
  data class Featured(
    val id: Long,
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val publishedFrom: ZonedDateTime
  ) : ListUpdate

  @JsonClass(generateAdapter = true)
  data class ParticipantFinished(
    val title: String,
    val participant: Participant,
    val publishedFrom: ZonedDateTime
  ) : ListUpdate

  @JsonClass(generateAdapter = true)
  data class ParticipantStarted(
    val title: String,
    val participant: Participant,
    val publishedFrom: ZonedDateTime
  ) : ListUpdate

  /**
   * Lets Sponsors and Partners, which each hold only a sponsors list, be handled through one type.
   */
  interface HasSponsors {
    val sponsors: List<Sponsor>
  }

  @JsonClass(generateAdapter = true)
  data class Sponsors(
    override val sponsors: List<Sponsor>
  ) : ListUpdate, HasSponsors

  @JsonClass(generateAdapter = true)
  data class Partners(
    override val sponsors: List<Sponsor>
  ) : ListUpdate, HasSponsors

  @JsonClass(generateAdapter = true)
  data class Selfie(
    val id: Long,
    val imageUrl: String,
    val editable: Boolean = false,
    val publishedFrom: ZonedDateTime
  ) : ListUpdate

  /**
   * Has no fields; ListUpdateJsonAdapter returns it for a type label that matches no registered
   * subtype.
   */
  object Unknown : ListUpdate
}
