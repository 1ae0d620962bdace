/*
 * Shows a bottom sheet that asks the user to sign up for the active event's newsletter, and
 * mirrors the view model's state onto its views. A tap on sign-up is passed to the view model, and
 * a tap on skip closes the sheet. The view model's loading flag shows the loader and disables the
 * sign-up button. A success event closes the sheet, and toast messages appear as short toasts. The
 * dialog opens fully expanded.
 */
package nu.veldezo.event_core.feature.newsletter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.observeSafe
import app.ext.viewBinding
import base.loading
import nu.veldezo.event_core.databinding.FragmentNewsletterBottomSheetBinding

/**
 * [BottomSheetDialogFragment] for asking to receive newsletters.
 */
@AndroidEntryPoint
class NewsletterBottomSheetFragment : Hilt_NewsletterBottomSheetFragment(R.layout.fragment_newsletter_bottom_sheet) {

    val binding by viewBinding(FragmentNewsletterBottomSheetBinding::bind)

    private val viewModel by viewModels<NewsletterViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // layout changes in the container should not animate its parent views
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.description.text = getString(R.string.newsletter_description, ActiveEvent.eventName)

        binding.signUpButton.setOnClickListener { viewModel.signUpForNewsletter() }
        binding.skipButton.apply {
            setTextColor(ActiveEvent.primaryColor)
            setOnClickListener { dismiss() }
        }

        // While a request is loading, the sign-up button is disabled, so repeated taps cannot
        // start a second request.
        val loadingObserver: (Boolean) -> Unit = { isLoading ->
            binding.loader.isVisible = isLoading
            binding.signUpButton.isEnabled = !isLoading
        }
        viewModel.loading.observe(viewLifecycleOwner, loadingObserver)
        // Any success value closes the sheet; the lambda does not read the value itself.
        viewModel.success.observeSafe(viewLifecycleOwner) { dismiss() }
        viewModel.toast.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        dialog.behavior.apply {
            // With the collapsed state skipped, dragging the sheet down from expanded hides it
            // instead of leaving it half open.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }
}
