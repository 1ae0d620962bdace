/*
 * Chooses the owner's default view model factory when the owner offers one, and otherwise falls
 * back to the fragment's default factory.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProviderAlt(
    private val fragment: Fragment,
    private val lazyViewModel: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The lazy owner is resolved only when a factory is requested.
     */
    override operator fun invoke(): ViewModelProvider.Factory = (lazyViewModel.value.let {
        if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelProviderFactory else null
    } ?: fragment.defaultViewModelProviderFactory)
}
