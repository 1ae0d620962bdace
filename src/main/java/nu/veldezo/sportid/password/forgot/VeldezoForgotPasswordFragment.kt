/*
 * Shows a form that asks for a password reset by email. It reads an optional tint color from the
 * fragment arguments and applies it to the screen. The email text lives in the activity-scoped
 * RegisterViewModel, and the reset button calls its resetPassword. Two LiveData observers drive
 * the UI: resetStateLiveData enables the button and shows field errors, and resetEvent shows
 * snackbars and closes the activity on success.
 */
package nu.veldezo.sportid.password.forgot

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.mylaps.eventapp.westminster.R
import app.ext.attachEmailListener
import app.ext.viewBinding
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.databinding.FragmentVeldezoForgotPasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import app.sportid.IntArrayParcel as Customization
import app.sportid.RegisterViewModel
import sportid.ResetEmailValidator

class VeldezoForgotPasswordFragment :
    Fragment(R.layout.fragment_veldezo_forgot_password), KoinComponent {

    private val binding by viewBinding(FragmentVeldezoForgotPasswordBinding::bind)

    // Shared with the hosting activity
    private val viewModel by sharedViewModel<RegisterViewModel>()

    /**
     * Lazy, so the arguments are read on first use in onViewCreated; requireArguments throws if
     * the fragment was created without a bundle, while a missing entry falls back to
     * Customization(null, null).
     */
    private val customization by lazy {
        requireArguments().getParcelable<Customization>(EXTRA_CUSTOMIZATION)
            ?: Customization(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sync colors
        customization.nullableValue?.let {
            val colorStateList = ColorStateList.valueOf(it)
            binding.back.imageTintList = colorStateList
            binding.title.setTextColor(it)
            binding.resetButton.backgroundTintList = colorStateList
            binding.resetProgress.indeterminateTintList = colorStateList

            // The children extension covers only direct children of the root, so any VeldezoInput
            // nested deeper keeps its default error background.
            binding.root.children.filterIsInstance<VeldezoInput>().forEach { input ->
                input.setErrorBackgroundColor(it)
            }
        }

        // Back closes the whole hosting activity rather than popping the navigation stack.
        binding.back.setOnClickListener { activity?.finish() }

        binding.email.apply {
            // Prefills the field from the shared view model, so an email already held there
            // carries over to this screen.
            setText(viewModel.email)
            attachEmailListener(editText) { viewModel.email = it }
        }

        binding.resetButton.setOnClickListener { viewModel.resetPassword() }

        // Only the network-error and password-reset events matter here; any other event is
        // ignored.
        viewModel.resetEvent.observe(viewLifecycleOwner) {
            when (it) {
                // Show snackbar on network issues
                is RegisterViewModel.Event.NetworkError -> {
                    Snackbar.make(binding.root, R.string.error_generic, Snackbar.LENGTH_LONG)
                        .show()
                }

                is RegisterViewModel.Event.PasswordReset -> {
                    Snackbar.make(binding.root, R.string.email_sent, Snackbar.LENGTH_LONG)
                        .show()
                    activity?.finish()
                }

                else -> Unit
            }
        }

        // The button stays disabled for both empty and invalid input, but only the Invalid state
        // puts an error on the field.
        viewModel.resetStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ResetEmailValidator.State.Valid -> {
                    binding.resetButton.isEnabled = true
                    binding.email.error = null
                }

                is ResetEmailValidator.State.Invalid -> {
                    binding.resetButton.isEnabled = false
                    binding.email.error = it.passwordError
                }

                is ResetEmailValidator.State.Empty -> {
                    binding.resetButton.isEnabled = false
                    binding.email.error = null
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key under which callers pass the Customization parcel.
         */
        const val EXTRA_CUSTOMIZATION = "extra_customization"
    }
}
