/*
 * Lazily yields the host activity's ViewModelStore, so fragments can share activity-scoped
 * ViewModels; invoke needs an attached fragment.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
