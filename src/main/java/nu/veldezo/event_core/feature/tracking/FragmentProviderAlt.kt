/*
 * Returns the fragment given at construction on every call, unchanged.
 */
package nu.veldezo.event_core.feature.tracking

import androidx.fragment.app.Fragment

class FragmentProviderAlt(
    private val fragment: Fragment
) : () -> Fragment {
    override operator fun invoke(): Fragment = fragment
}
