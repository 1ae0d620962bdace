/*
 * Shows an information sheet about rankings that opens fully expanded and closes with a
 * confirmation button. When the view is created, the markers, line, circles and tracking icon are
 * tinted with the active event's primary colour. The stop marker uses the secondary colour. The
 * button text also takes the primary colour.
 */
package nu.veldezo.event_core.feature.ranking

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentRankingInfoBottomSheetBinding

class RankingInfoBottomSheetFragment : Hilt_RankingInfoBottomSheetFragment(R.layout.fragment_ranking_info_bottom_sheet) {

    private val binding by viewBinding(FragmentRankingInfoBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Transitions
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Theme
        (binding.markerStart.spacer as ImageView).imageTintList = ActiveEvent.primaryColorStateList
        (binding.markerStop.background as ImageView).imageTintList = ActiveEvent.secondaryColorStateList
        binding.horizontalLine.backgroundTintList = ActiveEvent.primaryColorStateList
        binding.outerCircle.imageTintList = ActiveEvent.primaryColorStateList
        binding.innerCircle.imageTintList = ActiveEvent.primaryColorStateList
        binding.backgroundCircle.backgroundTintList = ActiveEvent.primaryColorStateList
        binding.trackingIcon.imageTintList = ActiveEvent.primaryColorStateList

        // Takes a single colour value rather than the ColorStateList used for the tints above.
        binding.confirmationButton.setTextColor(ActiveEvent.primaryColor)
        binding.confirmationButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).run {
                // When the sheet is dragged down it skips the collapsed state and goes to hidden,
                // so it is dismissed.
                behavior.skipCollapsed = true
                // Makes the dialog open fully expanded instead of at its peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
