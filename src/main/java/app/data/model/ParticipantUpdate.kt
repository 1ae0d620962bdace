package app.data.model

import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.Positions
import nu.veldezo.shared.data.model.Gender

/**
 * An update about a participant.
 *
 * @property is_following `true` if the participant is tagged as 'follow'.
 * @property is_linked_participant whether this participant is the linked participant.
 * @property gps_enabled whether the participant has GPS enabled, or `null` when not known.
 * @property paused_at the timestamp when the participant paused.
 */
data class ParticipantUpdate(
    val id: Long,
    val first_name: String,
    val last_name: String,
    val chip_code: String?,
    val start_number: String?,
    val start: ZonedDateTime,
    val finish_time: ZonedDateTime?,
    val race_id: Long,
    val race_distance: Double,
    val current_position: Int?,
    val gender: Gender?,
    val state: ParticipantState,
    val positions: Positions,
    val speed: Double,
    val is_following: Boolean,
    val last_passing: LastPassing?,
    val is_linked_participant: Boolean,
    val gps_enabled: Boolean?,
    val paused_at: ZonedDateTime?
)
