/*
 * Yields the host activity's default CreationExtras, not the fragment's own; invoke fails unless
 * the fragment is attached.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelStore(private val fragment: Fragment) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
