/*
 * Chooses the ViewModel factory for a lazily resolved owner and falls back to the fragment's own
 * default factory. The owner is resolved only when invoke runs, so the lazy must be readable by
 * then.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactorySupplier(
    val fragment: Fragment,
    val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val owner: ViewModelStoreOwner = ownerLazy.value
        // An owner without default-factory support, such as a bare ViewModelStoreOwner, gets the
        // fragment's factory instead.
        val ownerWithDefaults = owner as? HasDefaultViewModelProviderFactory ?: return fragment.defaultViewModelProviderFactory
        return ownerWithDefaults.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
