/*
 * Works like ViewModelStoreProvider but is backed by FragmentProviderAlt, so the owner is the
 * fragment it holds.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProviderAlt(
    private val fragmentProvider: FragmentProviderAlt
) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = fragmentProvider()
}
