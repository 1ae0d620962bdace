/*
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
package nu.veldezo.event_core.feature.timeline

import androidx.fragment.app.Fragment

class FragmentOwner(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
