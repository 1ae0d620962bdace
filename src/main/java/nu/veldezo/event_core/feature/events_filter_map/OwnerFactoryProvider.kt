/*
 * Picks a ViewModel factory from a lazily resolved owner: the owner's default factory when it
 * offers one, otherwise the fragment's own default factory.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryProvider(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value creates the owner here, so it is not resolved until a factory is
        // first needed.
        val owner = lazyOwner.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
                .let { factory ->
                    if (factory != null) {
                        factory
                    } else {
                        fragment.defaultViewModelProviderFactory
                    }
                }
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
