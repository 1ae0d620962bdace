package nu.veldezo.event_core.feature.about

import android.app.Dialog
import android.os.Bundle
import android.view.View
import app.sports.ConfigBridge
import app.ext.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import java.time.Year
import javax.inject.Inject
import nu.veldezo.event_core.databinding.FragmentAboutBottomSheetBinding

@AndroidEntryPoint
class AboutBottomSheetFragment :
    Hilt_AboutBottomSheetFragment(R.layout.fragment_about_bottom_sheet) {

    private val binding by viewBinding(FragmentAboutBottomSheetBinding::bind)

    /**
     * Inject [ConfigBridge]
     */
    @Inject
    lateinit var configBridge: ConfigBridge

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep layout changes of the container from animating the parent hierarchy
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        // Show version and build number
        binding.version.text = getString(R.string.about_version, configBridge.loadVersion())
        binding.build.text = getString(R.string.about_build, configBridge.loadBuild())

        // Show copyright
        binding.copyright.text =
            getString(R.string.about_copyright, Year.now().value)
    }

    /**
     * The cast throws ClassCastException if the superclass ever returns a dialog that is not a
     * BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Expand the bottom sheet, skipping the collapsed state
            (this as BottomSheetDialog).behavior.apply {
                // With skipCollapsed set, dragging the expanded sheet down hides it rather than
                // leaving it at the peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
