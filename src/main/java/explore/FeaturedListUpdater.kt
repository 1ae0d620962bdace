/*
 * Submits the featured items and shows the featured list and its header only when there is at
 * least one item, so an empty section leaves no title behind.
 */
package explore

import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.explore.ExploreFragment

class FeaturedListUpdater(val fragment: ExploreFragment) : (List<ListUpdate.Featured>) -> Unit {

    override fun invoke(items: List<ListUpdate.Featured>) {
        fragment.featuredAdapter.submitList(items)
        fragment.binding.featuredRecycler.isVisible = items.isNotEmpty()
        fragment.binding.featuredHeader.isVisible = items.isNotEmpty()
    }
}
