/*
 * Supplies creation extras from a lazily resolved ViewModelStoreOwner.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val lazyViewModel: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras = lazyViewModel.value.let {
        // An owner without a default factory has no extras to give, so CreationExtras.Empty is
        // returned instead.
        if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
