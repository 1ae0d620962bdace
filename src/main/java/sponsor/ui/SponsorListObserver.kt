package sponsor.ui

import android.view.View
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment

class SponsorListObserver(
    val fragment: SponsorListBottomSheetFragment
) : (List<Sponsor>) -> Unit {

    override fun invoke(data: List<Sponsor>) {
        fragment.adapter.submitList(data)
        fragment.binding.loader.visibility = View.GONE
    }
}
