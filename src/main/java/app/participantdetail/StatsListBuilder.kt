/*
 * Builds the statistics rows for one participant and submits them to the stats recycler's adapter.
 * It is invoked with a pair of a nullable participant and nullable stats, and each contributes
 * rows only when it is non-null. Stats rows with ids 1 to 3 come first. Ranking rows with ids 4
 * and 5 follow and are added inside Feature.RANKINGS.applyIfEnabled. The whole list is rebuilt on
 * every call.
 */
package app.participantdetail

import app.event.cache.ParticipantStatsItem
import app.participantstats.ParticipantStatsAdapter
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStats
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.data.model.Gender

@Suppress("UNCHECKED_CAST")
class StatsListBuilder(private val fragment: ParticipantDetailDuringFragment) :
    (Pair<Participant?, app.event.cache.ParticipantStats?>) -> Unit {
    override fun invoke(value: Pair<Participant?, app.event.cache.ParticipantStats?>) {
        val (participant, stats) = value

        // If the recycler has no adapter, or its adapter is not a ParticipantStatsAdapter, the
        // call returns without building or submitting anything.
        val adapter = fragment.binding.statsRecycler.adapter as? ParticipantStatsAdapter ?: return

        fun buildData(): List<ParticipantStatsItem> {
            return buildList {
                // With null stats, the distance, pace and finish-time rows are all skipped, so the
                // list may hold only ranking rows or be empty.
                stats?.let { stats ->
                    add(
                        ParticipantStatsItem(
                            1,
                            stats.formatDistance(fragment.requireContext()),
                            fragment.getString(R.string.participant_detail_statistics_distance)
                        )
                    )

                    add(
                        ParticipantStatsItem(
                            2,
                            stats.formatPace(),
                            fragment.getString(R.string.participant_detail_statistics_average_pace)
                        )
                    )

                    // The expected finish time row is left out for MellaRel sports. A null
                    // participant, race or sport makes the check false, so the row is still added.
                    if (!(participant?.race?.sport?.isMellaRel == true)) {
                        add(
                            ParticipantStatsItem(
                                3,
                                stats.formatFinishTime(),
                                fragment.getString(R.string.participant_detail_statistics_expected_finish_time)
                            )
                        )
                    }
                }
                // Ranking rows need a non-null participant. A participant with no race falls back
                // to a default RaceStats, and any null participant count below is shown as 0.
                Feature.RANKINGS.applyIfEnabled {
                    participant?.let { participant ->
                        val raceStats = participant.race?.statistics ?: RaceStats()

                        // Gives the description for the participant's gender with that gender's
                        // participant count. Any gender other than MALE or FEMALE gets an empty
                        // string.
                        fun genderPositionDescription() =
                            participant.gender.let {
                                when (it) {
                                    Gender.MALE -> fragment.getString(
                                        R.string.participant_detail_gender_position_male_description,
                                        (raceStats.maleParticipantsCount ?: 0)
                                    )
                                    Gender.FEMALE -> fragment.getString(
                                        R.string.participant_detail_gender_position_female_description,
                                        (raceStats.femaleParticipantsCount ?: 0)
                                    )
                                    else -> ""
                                }
                            }

                        // Participants whose gender is OTHER get no position rows, neither overall
                        // nor by gender.
                        participant.positions.let { positions ->
                            if (participant.gender != Gender.OTHER) {
                                // A null overall position is shown as "-" instead of dropping the
                                // row. The description is filled with the race's total participant
                                // count.
                                add(
                                    ParticipantStatsItem(
                                        4,
                                        (positions.overall?.toString() ?: "-"),
                                        fragment.getString(
                                            R.string.participant_detail_overall_position_description,
                                            (raceStats.totalParticipantsCount ?: 0)
                                        )
                                    )
                                )
                                // The gender position uses the same "-" fallback.
                                add(
                                    ParticipantStatsItem(
                                        5,
                                        (positions.gender?.toString() ?: "-"),
                                        genderPositionDescription()
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // Each call hands the adapter a newly built list.
        adapter.submitList(buildData())
    }
}
