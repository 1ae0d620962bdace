/*
 * Shows the login form in the shared registration flow, working on the registration view model
 * that belongs to the host activity. An accent color passed in the arguments can tint the screen's
 * controls. The email and password fields are filled from the view model and report edits to
 * handler objects. The login and forgot-password buttons call the view model directly. Button
 * visibility and field errors come back as LiveData, observed for the lifetime of the view.
 */
package nu.veldezo.sportid.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.westminster.R
import app.ext.addOnTextChanged as attachTextChangedListener
import app.ext.viewBinding
import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel
import app.sportid.UiUtils
import nu.veldezo.shared.components.VeldezoInput
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.mylaps.eventapp.westminster.databinding.FragmentVeldezoLoginBinding
import app.loginui.VeldezoEmailErrorHandler
import app.loginui.VeldezoEmailInputHandler
import app.loginui.VeldezoLoginButtonVisibility
import app.loginui.VeldezoPasswordErrorHandler
import app.loginui.VeldezoPasswordInputHandler
import org.koin.core.component.KoinComponent

class VeldezoLoginFragment : Fragment(R.layout.fragment_veldezo_login), KoinComponent {
    val binding by viewBinding(FragmentVeldezoLoginBinding::bind)

    /**
     * Koin scopes this view model to the host activity, so the entered email and password outlive
     * this fragment and are shared with other screens of that activity.
     */
    val viewModel: RegisterViewModel by sharedViewModel()

    /**
     * requireArguments throws if the fragment was created without arguments. A missing parcel
     * falls back to one built from two nulls.
     */
    private val customization by lazy {
        requireArguments().getParcelable<IntArrayParcel>("extra_customization")
            ?: IntArrayParcel(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no color supplied, every view keeps the colors from the layout.
        customization.nullableValue?.let {
            val colorStateList = ColorStateList.valueOf(it)

            binding.back.imageTintList = colorStateList
            binding.title.setTextColor(it)

            binding.password.setIconTint(it)

            binding.loginButton.backgroundTintList = ColorStateList.valueOf(it)
            binding.forgotPasswordButton.setTextColor(UiUtils.createPressedColorStateList(it))
            binding.loginButtonProgress.indeterminateTintList = ColorStateList.valueOf(it)
            // children yields only direct children of the root, so a VeldezoInput nested inside
            // another container is not given the error color.
            binding.root.children.filterIsInstance<VeldezoInput>().forEach { input ->
                input.setErrorBackgroundColor(it)
            }
        }

        binding.back.setOnClickListener { requireActivity().onBackPressed() }

        // The saved text is set before the listener is attached, so the handler does not see this
        // initial fill.
        binding.email.setText(viewModel.email)
        binding.email.editText.attachTextChangedListener(
            VeldezoEmailInputHandler(this)
        )

        binding.password.setText(viewModel.password)
        binding.password.editText.attachTextChangedListener(
            VeldezoPasswordInputHandler(this)
        )

        binding.loginButton.setOnClickListener { viewModel.login() }
        binding.forgotPasswordButton.setOnClickListener { viewModel.forgotPassword() }

        // Binding the observers to viewLifecycleOwner removes them when the view is destroyed, so
        // a recreated view does not receive duplicate callbacks.
        viewModel.loginButtonVisibleLive.observe(
            viewLifecycleOwner,
            VeldezoLoginButtonVisibility(this)
        )
        viewModel.emailErrorLive.observe(
            viewLifecycleOwner,
            VeldezoEmailErrorHandler(this)
        )
        viewModel.passwordErrorLive.observe(
            viewLifecycleOwner,
            VeldezoPasswordErrorHandler(this)
        )
    }

    companion object
}
