/*
 * Supplies, on each call, the hosting activity's default ViewModel factory; requireActivity throws
 * if the fragment is not attached.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
