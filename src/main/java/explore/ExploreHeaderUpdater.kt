/*
 * Pushes one header component into the explore fragment's header adapter, replacing whatever list
 * it showed with a one-item list.
 */
package explore

import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.feature.explore.ExploreFragment

class ExploreHeaderUpdater(val fragment: ExploreFragment) : (ExploreHeaderComponent) -> Unit {

    override fun invoke(exploreHeaderComponent: ExploreHeaderComponent) { fragment.headerAdapter.submitList(listOf(exploreHeaderComponent)) }
}
