/*
 * Waits until invoke to resolve the lazy ViewModelStoreOwner, then returns that owner's
 * ViewModelStore.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
