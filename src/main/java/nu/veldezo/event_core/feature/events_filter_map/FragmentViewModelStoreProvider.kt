/*
 * Returns the hosting activity's default creation extras on each call, fetched through
 * requireActivity, which throws while the fragment is detached.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
