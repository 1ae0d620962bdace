/*
 * Appends overall and gender position entries for a participant to a stats item list owned by the
 * caller. The caller has already added its own entries and submits the list afterwards, so these
 * entries land after them. Missing race statistics fall back to an empty RaceStats, and missing
 * participant counts to 0.
 */
package participantdetail

import app.event.cache.ParticipantStatsItem
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.shared.data.model.Gender

internal class ParticipantPositionsLambdaImpl(
    private val participant: Participant?,
    private val fragment: ParticipantDetailAfterFragment,
    private val items: MutableList<ParticipantStatsItem>,
) : () -> Unit {
    override fun invoke() {
        // A null participant adds nothing to the list.
        participant?.let {
            val stats = it.race?.statistics ?: RaceStats()

            // Participants with gender OTHER get no position items
            if (it.gender != Gender.OTHER) {
                // Only MALE and FEMALE get a description that includes their group's participant
                // count. Any other gender reaching this point gets an empty description.
                val genderDescription = when (it.gender) {
                    Gender.MALE -> fragment.getString(
                        R.string.participant_detail_gender_position_male_description,
                        stats.maleParticipantsCount ?: 0,
                    )
                    Gender.FEMALE -> fragment.getString(
                        R.string.participant_detail_gender_position_female_description,
                        stats.femaleParticipantsCount ?: 0,
                    )
                    else -> ""
                }

                // A missing overall position is shown as a dash. For example, positions.overall
                // null gives "-", while 12 gives "12".
                items += ParticipantStatsItem(
                    4,
                    it.positions.overall?.toString() ?: "-",
                    fragment.getString(
                        R.string.participant_detail_overall_position_description,
                        stats.totalParticipantsCount ?: 0,
                    )
                )

                // The gender position follows the same dash rule and uses the description chosen
                // above.
                items += ParticipantStatsItem(
                    5,
                    it.positions.gender?.toString() ?: "-",
                    genderDescription,
                )
            }
        }
    }
}
