/*
 * Returns the lazily resolved owner's default creation extras, or CreationExtras.Empty when the
 * owner offers no defaults.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerViewModelStoreOrEmptySupplier(
    val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val owner: ViewModelStoreOwner = ownerLazy.value
        // Empty holds no entries, so any key lookup on it returns null.
        val ownerWithDefaults = owner as? HasDefaultViewModelProviderFactory ?: return CreationExtras.Empty
        return ownerWithDefaults.defaultViewModelCreationExtras
    }
}
