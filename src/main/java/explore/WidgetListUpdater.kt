package explore

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.ListShortcut as MenuItem
import nu.veldezo.event_core.feature.explore.ExploreFragment

/**
 * Make a list of shortcuts
 */
class WidgetListUpdater(val fragment: ExploreFragment) : (List<MenuItem>) -> Unit {
    override fun invoke(items: List<MenuItem>) {
        // Swap out spacing decorator depending on how many items we have.
        // We want a horizontal list or a two-row grid depending on the number of items.
        fragment.adapter?.let { fragment.binding.widgetRecycler.removeItemDecoration(it) }
        if (items.size > 2) {
            fragment.binding.widgetRecycler.layoutManager =
                GridLayoutManager(fragment.requireContext(), 2, RecyclerView.HORIZONTAL,false)
            fragment.adapter = GridSpacingDecoration(fragment)
        } else {
            fragment.binding.widgetRecycler.layoutManager =
                LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
            fragment.adapter = LinearSpacingDecoration(fragment)
        }
        fragment.adapter?.let { fragment.binding.widgetRecycler.addItemDecoration(it) }

        fragment.shortcutAdapter.submitList(items)
        fragment.binding.widgetRecycler.isVisible = items.isEmpty().not()
        fragment.binding.shortcutsHeader.isVisible = items.isEmpty().not()
    }
}
