/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving that owner on the first call
 * and reusing it afterwards.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = lazyOwner.value
        return owner.viewModelStore
    }
}
