/*
 * Supplies the host activity's ViewModelStore on each call, so view models are scoped to the
 * activity.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
