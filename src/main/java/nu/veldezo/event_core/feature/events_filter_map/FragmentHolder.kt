/*
 * Wraps a fragment as a function that returns that same fragment on every call.
 */
package nu.veldezo.event_core.feature.events_filter_map

import androidx.fragment.app.Fragment

class FragmentHolder(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
