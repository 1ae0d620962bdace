/*
 * Supplies the host activity's default ViewModel factory on each call; requireActivity throws
 * while the fragment is detached.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
