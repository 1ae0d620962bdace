/*
 * Returns the view model store of a lazily resolved owner, resolving the owner on the first call.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLookup(private val lazyViewModel: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = lazyViewModel.value.viewModelStore
}
