/*
 * Shows the sponsor list as a bottom sheet that opens fully expanded. Sponsor categories come from
 * SponsorViewModel's LiveData and are handed to a SponsorListObserver. The adapter's click
 * callback logs an analytics event and then opens the sponsor's link. A view event is sent each
 * time the fragment's view is created.
 */
package nu.veldezo.event_core.feature.sponsor

import app.analytics.EventParams
import app.analytics.TrackedEvent
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSponsorListBottomSheetBinding
import sponsor.ui.SponsorCategoryAdapter
import sponsor.ui.SponsorListObserver
import app.ui.openUrl

class SponsorListBottomSheetFragment :
    Hilt_SponsorListBottomSheetFragment(R.layout.fragment_sponsor_list_bottom_sheet) {
    val binding by viewBinding(
        FragmentSponsorListBottomSheetBinding::bind) {
            sponsorRecycler.adapter = null
        }
    private val viewModel by viewModels<SponsorViewModel>()

    /**
     * A null name or category is sent as an empty string, and the tracking event goes out before
     * the link is opened.
     */
    val adapter = SponsorCategoryAdapter {
        viewModel.analytics.sender.send(
            TrackedEvent("partners_click_sponsor", EventParams.SponsorEvent(it.name.orEmpty(), it.category.orEmpty()))
        )
        openUrl(it.url)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analytics.sender.send(TrackedEvent("partners_view", EventParams.Default()))

        // Keeps layout changes inside this layout from also animating its parent views.
        binding.layout.layoutTransition.setAnimateParentHierarchy(false)
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList
        binding.sponsorRecycler.adapter = adapter

        // Observing with viewLifecycleOwner ties the subscription to the view rather than the
        // fragment, so it ends when the view is destroyed.
        viewModel.categories.observe(viewLifecycleOwner, SponsorListObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Setting skipCollapsed lets the sheet skip the collapsed state when it is hidden from
            // expanded, and setting STATE_EXPANDED opens it at full height.
            val behavior = (this as BottomSheetDialog).behavior
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
}
