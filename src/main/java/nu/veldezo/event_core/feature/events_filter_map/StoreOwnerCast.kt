/*
 * Returns the held fragment typed as a ViewModelStoreOwner, fetching it from the holder on each
 * call.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerCast(
    private val fragmentHolder: FragmentHolder,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragmentHolder.invoke() as ViewModelStoreOwner
    }
}
