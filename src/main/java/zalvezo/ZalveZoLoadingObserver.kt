/*
 * Shows the loader and hides the list while loading, then the reverse; isVisible switches between
 * VISIBLE and GONE.
 */
package zalvezo

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.ranking.filter.ZalveZoFragment

class ZalveZoLoadingObserver(private val fragment: ZalveZoFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fragment.binding.recycler.isVisible = !value
        fragment.binding.loader.isVisible = value
    }
}
