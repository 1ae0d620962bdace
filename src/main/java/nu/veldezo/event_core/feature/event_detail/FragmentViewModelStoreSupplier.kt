/*
 * Returns the host activity's default ViewModel creation extras, not a store; requireActivity
 * throws if the fragment is detached.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelStoreSupplier(
    val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
