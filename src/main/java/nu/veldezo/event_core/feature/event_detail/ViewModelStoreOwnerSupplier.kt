/*
 * Casts the supplied fragment to ViewModelStoreOwner; an AndroidX Fragment implements that
 * interface, so the cast holds for any fragment.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    val fragmentSupplier: FragmentSupplier
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = fragmentSupplier.invoke() as ViewModelStoreOwner
}
