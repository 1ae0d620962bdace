/*
 * Builds the stats item list for a participant and submits it to the stats recycler's adapter.
 * Distance, average pace and finish time come first when stats exist. Position entries are then
 * appended by ParticipantPositionsLambdaImpl when the RANKINGS feature applies it.
 */
package participantdetail

import app.event.cache.ParticipantStats
import app.event.cache.ParticipantStatsItem
import app.participantstats.ParticipantStatsAdapter
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.global.Feature

internal class StatsListLambda(private val fragment: ParticipantDetailAfterFragment):
    (Pair<Participant?, ParticipantStats?>) -> Unit {
    override fun invoke(value: Pair<Participant?, ParticipantStats?>) {
        val it = value as Pair<Participant, ParticipantStats?>
        // If the recycler has no ParticipantStatsAdapter yet, for example before
        // StatsLayoutChangeListenerImpl has run, this update is dropped rather than kept for
        // later.
        val adapter = fragment.binding.statsRecycler.adapter as? ParticipantStatsAdapter ?: return
        val items = mutableListOf<ParticipantStatsItem>()
        // Null stats leave out these three entries, so the list may hold only positions or be
        // empty.
        it.second?.let { stats ->
            items += ParticipantStatsItem(
                1,
                stats.formatDistance(fragment.requireContext()),
                fragment.getString(R.string.participant_detail_statistics_distance)
            )

            items += ParticipantStatsItem(
                2,
                stats.formatPace(),
                fragment.getString(R.string.participant_detail_statistics_average_pace)
            )

            items += ParticipantStatsItem(
                3,
                stats.formatFinishTime(),
                fragment.getString(R.string.participant_detail_statistics_finish_time)
            )
        }

        // The positions lambda appends into this same items list, so it must run before the list
        // is submitted below.
        Feature.RANKINGS.applyIfEnabled(ParticipantPositionsLambdaImpl(it.first,fragment,items))

        // The submitted list replaces the adapter's previous items on each call.
        adapter.submitList(items)
    }

}
