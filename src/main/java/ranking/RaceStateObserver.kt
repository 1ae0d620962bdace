/*
 * Copies the observed race's state into the search adapter and rebinds every current row so the
 * rows show it. Null values are ignored.
 */
package ranking

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment

class RaceStateObserver<T>(private val fragment: SearchRankingFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if(value != null) {
            val race = value as Race
            val adapter = fragment.rankingAdapter
            adapter.raceState = race.state
            // A null payload requests a full rebind of each row.
            adapter.notifyItemRangeChanged(0, adapter.currentList.size, null)
        }
    }
}
