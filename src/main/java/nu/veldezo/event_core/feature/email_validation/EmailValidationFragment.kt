/*
 * Shows the address a validation email was sent to and tints the icon, loader and resend text with
 * the active event's primary color. Confirm navigates up, and resend runs a
 * ResendEmailContinuation for the view model and that email. Changes to the resend and loading
 * state reach the screen through ResendEmailAction and LoadingStateAction observers, each wrapping
 * this fragment.
 */
package nu.veldezo.event_core.feature.email_validation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.emailvalidation.EmailValidationFragmentArgs
import app.emailvalidation.LoadingStateAction
import app.emailvalidation.ResendEmailAction
import app.ext.viewBinding
import androidx.lifecycle.viewModelScope
import app.emailvalidation.ResendEmailContinuation
import kotlinx.coroutines.launch
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentEmailValidationBinding

@AndroidEntryPoint
class EmailValidationFragment : Hilt_EmailValidationFragment(R.layout.fragment_email_validation) {

    val binding by viewBinding(FragmentEmailValidationBinding::bind)
    private val viewModel: EmailValidationViewModel by viewModels()
    val navController by lazyNavController()
    /**
     * Supplies the email shown on screen and passed to each resend.
     */
    private val args: EmailValidationFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Set icon and other colors
        binding.icon.imageTintList = ActiveEvent.primaryColorStateList
        binding.email.text = args.email
        binding.loader.indeterminateTintList = ActiveEvent.primaryColorStateList

        binding.confirmButton.setOnClickListener { navController.navigateUp() }

        binding.resendButton.setTextColor(ActiveEvent.primaryColor)
        // Launched in the view model's scope rather than the view's, so the request is cancelled
        // only when the view model is cleared, not when the view is destroyed.
        binding.resendButton.setOnClickListener { viewModel.viewModelScope.launch { ResendEmailContinuation(viewModel, args.email)() } }

        viewModel.resendEmailState.observe(viewLifecycleOwner, ResendEmailAction(this))

        viewModel.loadingState.observe(viewLifecycleOwner, LoadingStateAction(this))
    }
}
