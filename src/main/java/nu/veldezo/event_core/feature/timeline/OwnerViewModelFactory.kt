package nu.veldezo.event_core.feature.timeline

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // The ViewModelProvider.Factory may also be provided via interface
        // If so, we can try to retrieve it from the owner of the ViewModelStore
        // Otherwise, use the default factory provided by the fragment
        // Instantiate the owner lazily
        val storeOwner = owner.value

        val ownerFactory = if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelProviderFactory
        } else {
            null
        }
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
