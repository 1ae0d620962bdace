/*
 * Hands each loaded category list to the fragment's adapter, then hides the fragment's loader
 * view.
 */
package sponsor.ui

import android.view.View
import nu.veldezo.event_core.data.model.SponsorCategory
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment

class SponsorListObserver(
    val fragment: SponsorListBottomSheetFragment
) : (List<SponsorCategory>) -> Unit {

    override fun invoke(data: List<SponsorCategory>) {
        fragment.adapter.submitList(data)
        fragment.binding.loader.visibility = View.GONE
    }
}
