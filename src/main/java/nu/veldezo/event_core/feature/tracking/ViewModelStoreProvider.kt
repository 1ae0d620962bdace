/*
 * Exposes the FragmentProvider's result as a ViewModelStoreOwner, invoking the provider on each
 * call.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val fragmentProvider: FragmentProvider
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = fragmentProvider()
}
