/*
 * Moves profile setup to a requested page index, keeping the page spinner, the pager, the back
 * button and the start number info in step.
 */
package app.profile.setup

import androidx.core.view.isVisible

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

class ProfilePageSelectedAction(private val f: ProfileSetupFragment) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        // Indexes at or past the adapter's item count are dropped, and so is every index when
        // there is no adapter (count 0). For example, with 4 pages, index 4 changes nothing.
        if (p1 < (f.binding.pager.adapter?.itemCount ?: 0)) {
            f.binding.pageSpinner.setSelection(p1)
            f.binding.pager.currentItem = p1
            // Back is hidden only on the first page.
            f.binding.back.isVisible = p1 != 0
            // Builds the fragment for this position only to check its type, and shows the info
            // only on a start number page.
            f.binding.startNumberInfo.isVisible =
                f.adapter?.createFragment(p1) is ProfileSetupStartNumberFragment
        }
    }
}
