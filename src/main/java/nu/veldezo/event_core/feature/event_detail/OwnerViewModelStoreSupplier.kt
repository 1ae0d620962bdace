/*
 * Returns the owner's ViewModelStore; the lazy resolves the owner on the first call, and later
 * calls reuse the same owner.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreSupplier(
    val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
