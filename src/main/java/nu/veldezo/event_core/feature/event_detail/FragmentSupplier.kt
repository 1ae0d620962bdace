/*
 * Returns the same fragment it was built with on every call.
 */
package nu.veldezo.event_core.feature.event_detail

import androidx.fragment.app.Fragment

class FragmentSupplier(
    val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
