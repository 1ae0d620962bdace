/*
 * Sets up the stats recycler once a layout pass reports the view's width. It works out how many
 * fixed-width items fit across the view, then installs a layout manager and an adapter with that
 * count. The listener removes itself on its first call, so later layout changes leave both in
 * place.
 */
package participantdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.participantstats.ParticipantStatsAdapter
import com.mylaps.eventapp.westminster.R
import kotlin.math.floor
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.feature.participant_detail.stats.ParticipantStatsLayoutManager

internal class StatsLayoutChangeListenerImpl(private val recyclerView: RecyclerView,
                                             private val fragment: ParticipantDetailAfterFragment,):
    View.OnLayoutChangeListener {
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
        // Removing the listener first makes this a one-shot setup. Without it, every layout change
        // would replace the manager and adapter and drop the items already shown.
        view.removeOnLayoutChangeListener(this)
                // Dynamically set the spanCount based on available space
                val spanCount =
                    floor((view.measuredWidth.toFloat() / recyclerView.resources.getDimensionPixelSize(
                        R.dimen.participant_stats_item_width).toFloat()).toDouble()).toFloat()
                        .toInt()
                // The span count is the whole number of items that fit. For example, a 1080 px
                // view with 300 px items gives 3.6, floored to 3; a view narrower than one item
                // gives 0.
                val manager = ParticipantStatsLayoutManager(fragment.requireContext(), spanCount)
                // justifyContent is set to 2, and a layout requested, only when the new manager
                // does not already hold 2.
                if (manager.justifyContent != 2) {
                    manager.justifyContent = 2
                    manager.requestLayout()
                }
                recyclerView.layoutManager = manager

          // The adapter is built with the same span count as the manager. Until this runs,
          // StatsListLambda finds no ParticipantStatsAdapter and drops its updates.
          recyclerView.adapter = ParticipantStatsAdapter(spanCount)
    }

}
