/*
 * Returns the host activity's ViewModelStore, so ViewModels kept there outlive this fragment;
 * needs an attached fragment.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(
    val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
