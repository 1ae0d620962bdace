/*
 * Keeps a ranking list screen in sync with an observed race. Each non-null value sets the race
 * state on the results adapter and redraws the rows. It also updates the header's name, state
 * label and official text visibility. Null values are ignored.
 */
package ranking

import android.view.View
import androidx.lifecycle.Observer
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RaceObserver<T>(private val fragment: RankingListFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if(value != null) {
            // Any non-null value that is not a Race throws ClassCastException here.
            val race = value as Race
            val adapter = fragment.resultsAdapter
            adapter.raceState = race.state
            // Rebinds every current row with no payload, so all rows redraw with the new state.
            adapter.notifyItemRangeChanged(0, adapter.currentList.size, null)
            val binding = fragment.binding
            binding.raceName.text = race.name
            when(race.state) {
                RaceState.BEFORE -> {
                    binding.stateText.text = fragment.getString(R.string.ranking_header_state_before)
                }
                RaceState.DURING -> {
                    binding.stateText.text = fragment.getString(R.string.ranking_header_state_during)
                }
                RaceState.AFTER -> {
                    binding.stateText.text = fragment.getString(R.string.ranking_header_state_after)
                }
                else -> {}
            }
            // Official text is hidden only before the race and shown for every other state.
            binding.officialText.setVisibility(if(race.state == RaceState.BEFORE) View.GONE else View.VISIBLE)
        }
    }
}
