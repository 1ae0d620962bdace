/*
 * Lazily supplies the host activity's default ViewModel factory; invoke throws
 * IllegalStateException if the fragment is not yet attached.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
