/*
 * Sets the official label to the string resource of the observed ranking's status. A null value
 * leaves the label unchanged.
 */
package ranking

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Ranking
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class RankingTextObserver<T>(private val fragment: RankingListFragment) : Observer<T> {
    override fun onChanged(value: T) {
        if(value != null) {
            val ranking = value as Ranking
            fragment.binding.officialText.text = fragment.getString(ranking.status.textRes)
        }
    }
}
