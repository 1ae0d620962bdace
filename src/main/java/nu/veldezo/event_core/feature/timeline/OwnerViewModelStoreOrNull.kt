package nu.veldezo.event_core.feature.timeline

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerViewModelStoreOrNull(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Instantiate the owner lazily
        val storeOwner = owner.value

        // See if the owner has default view model creation extras
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            // Retrieve the default view model creation extras if available
            storeOwner.defaultViewModelCreationExtras
        } else {
            // Otherwise return the empty extras
            CreationExtras.Empty
        }
    }
}
