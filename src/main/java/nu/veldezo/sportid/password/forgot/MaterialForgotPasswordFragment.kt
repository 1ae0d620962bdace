/*
 * Shows a password-reset request screen backed by a RegisterViewModel shared with the host
 * activity. When the fragment arguments carry a colour, it tints the controls with it. It
 * pre-fills the email from the view model, passes edits and button presses back to it, and hands
 * the view model's reset-result and email-error streams to handler objects built around this
 * fragment.
 */
package nu.veldezo.sportid.password.forgot

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import callbacks.EmailErrorHandler
import callbacks.EmailTextHandler
import callbacks.ResetResultHandler
import com.mylaps.eventapp.westminster.R
import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel
import com.mylaps.eventapp.westminster.databinding.MaterialForgotPasswordBinding
import app.ext.addOnTextChanged as addTextChangedListener
import app.ext.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class MaterialForgotPasswordFragment : Fragment(R.layout.fragment_material_forgot_password), KoinComponent {

    val binding by viewBinding(MaterialForgotPasswordBinding::bind)
    val viewModel by sharedViewModel<RegisterViewModel>()

    /**
     * Lazy, so the arguments are first read in onViewCreated; requireArguments throws if the
     * fragment was created without any.
     */
    private val customization by lazy {
        requireArguments().getParcelable<IntArrayParcel>("extra_customization") ?: IntArrayParcel(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tinting happens only when a colour value is present; otherwise the layout's own colours
        // stay.
        customization.nullableValue?.let {
            val onColor = ColorStateList.valueOf(it)

            binding.back.imageTintList = onColor
            binding.title.setTextColor(it)
            binding.resetButton.backgroundTintList = onColor
            binding.resetProgress.indeterminateTintList = onColor
        }

        binding.back.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.emailInput.setText(viewModel.email)
        binding.emailInput.addTextChangedListener(EmailTextHandler(this))

        binding.resetButton.setOnClickListener {
            viewModel.resetPassword()
        }

        // Observing with viewLifecycleOwner stops these observers when the view is destroyed, so a
        // recreated view does not add duplicates.
        viewModel.resetResultLive.observe(viewLifecycleOwner, ResetResultHandler(this))
        viewModel.emailErrorLive.observe(viewLifecycleOwner, EmailErrorHandler(this))
    }
}
