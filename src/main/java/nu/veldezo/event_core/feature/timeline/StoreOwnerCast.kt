/*
 * Returns the wrapped fragment as a ViewModelStoreOwner; an androidx Fragment implements that
 * interface, so the cast holds.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerCast(private val fragmentOwner: FragmentOwner) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return fragmentOwner() as ViewModelStoreOwner
    }
}
