/*
 * Shows one shortcut's details in a bottom-sheet dialog that opens fully expanded and is themed
 * with the active event's colors. Taps on the action and share buttons go to ShortcutViewModel,
 * and the fragment reacts to that model's LiveData. The shortcut itself is rendered by
 * ShortcutDetailObserver, while one-off URL and share events are passed to openUrl and
 * DeepLinkShare. A null or empty label closes the sheet.
 */
package nu.veldezo.event_core.feature.shortcut

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.observeChained
import app.ext.viewBinding
import app.support.DeepLinkShare
import app.ui.openUrl
import nu.veldezo.event_core.databinding.FragmentShortcutDetailBottomSheetBinding
import shortcut.ShortcutDetailObserver

/**
 * A [com.google.android.material.bottomsheet.BottomSheetDialogFragment] representing a shortcut's details.
 */
@AndroidEntryPoint
class ShortcutDetailBottomSheetFragment :
    Hilt_ShortcutDetailBottomSheetFragment(R.layout.fragment_shortcut_detail_bottom_sheet) {

    private val viewModel by viewModels<ShortcutViewModel>()
    val binding by viewBinding(FragmentShortcutDetailBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the container's own children animate on layout changes; the enclosing sheet's
        // layout is not animated along with them.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.text.setLinkTextColor(ActiveEvent.secondaryColor)

        binding.actionButton.setOnClickListener { viewModel.onActionClick() }
        binding.shareButton.setOnClickListener { viewModel.onShareClick() }

        binding.shareButton.setIconTint(ActiveEvent.primaryColorStateList)
        binding.shareButton.setTextColor(ActiveEvent.primaryColor)

        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        // A missing or empty label means there is nothing to show, so the sheet closes itself;
        // dismissAllowingStateLoss lets this also work after the instance state has already been
        // saved.
        viewModel.shortcutLabel.observeChained(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                dismissAllowingStateLoss()
            }
        }
        // One observer instance bound to this fragment fills in the shortcut's views on each
        // emission.
        viewModel.shortcut.observe(viewLifecycleOwner, ShortcutDetailObserver(this))
        viewModel.openUrlEvent.observe(viewLifecycleOwner) { openUrl(it) }
        viewModel.shareEvent.observe(viewLifecycleOwner) { DeepLinkShare.shareEvent(requireActivity(), it) }
    }

    /**
     * skipCollapsed makes a downward drag hide the sheet directly instead of stopping at the
     * collapsed peek height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Force the bottom sheet to always be expanded
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
