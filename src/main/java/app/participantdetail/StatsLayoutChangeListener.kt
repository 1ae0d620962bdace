/*
 * Waits for a view's first layout to learn its width. It then sets up the stats list with as many
 * fixed-width columns as fit, a two-line cap and a matching adapter, and feeds it the stats the
 * view model already holds.
 */
package app.participantdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.participantstats.ParticipantStatsAdapter
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager
import kotlin.math.floor

class StatsLayoutChangeListener(val recyclerView: RecyclerView, val fragment: ParticipantDetailDuringFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that this setup runs once, since later layout passes would otherwise
        // rebuild the adapter.
        view.removeOnLayoutChangeListener(this)

        fun calculateColumnsCount(width: Int): Int {
            val columnWidth = recyclerView.resources.getDimensionPixelSize(R.dimen.participant_stats_item_width)
            // Rounds down to whole columns, so 1000 px over 300 px columns gives 3.
            return floor(width / columnWidth.toFloat()).toInt()
        }

        val columnsCount = calculateColumnsCount(view.measuredWidth)
        val layoutManager =
            ParticipantStatsLayoutManager(
                fragment.requireContext(),
                columnsCount
            )
        layoutManager.maxLine = 2
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter =
            ParticipantStatsAdapter(
                columnsCount
            )
        // Stats that came before this first layout, once it is done
        recyclerView.post { fragment.viewModel.splitsWithRaceState.value?.let(StatsListBuilder(fragment)) }
    }
}
