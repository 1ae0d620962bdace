package zalvezo

import androidx.core.view.isInvisible
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment

class ZalveZoListObserver(private val fragment: ZalveZoFragment) : Function1<List<FilterItemData>, Unit> {
    override fun invoke(items: List<FilterItemData>) {
            // Show reset button only when a filter has a value
            fragment.binding.reset.isInvisible = items.any { !it.filterValue.isNullOrEmpty() }.not()

            // Update adapter
            fragment.adapter.submitList(items)
    }
}
