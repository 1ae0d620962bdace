/*
 * Material-styled login form that binds its email and password fields both ways to the
 * RegisterViewModel it shares with its host activity. Typing writes straight into the view model,
 * and the login and forgot-password buttons only call view-model methods, leaving the activity's
 * observers to react to the outcome. An optional color from the "extra_customization" argument
 * tints the back button, title, password icon, login button, progress bar and link. Validation
 * errors come back through LiveData and are shown on the inputs.
 */
package nu.veldezo.sportid.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.FragmentMaterialLoginBinding
import app.ext.addOnTextChanged as onTextChanged
import app.ext.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel
import app.sportid.UiUtils

class MaterialLoginFragment : Fragment(R.layout.fragment_material_login), KoinComponent {
    val binding by viewBinding(FragmentMaterialLoginBinding::bind)
    /**
     * The view model is scoped to the activity, so login() called here feeds the loginResultLive
     * that LoginActivity observes.
     */
    val viewModel by sharedViewModel<RegisterViewModel>()

    private val customization by lazy {
        requireArguments().getParcelable<IntArrayParcel>("extra_customization") ?: IntArrayParcel(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // nullableValue is used as a color int. When it is null, the layout's default colors stay.
        customization.nullableValue?.let { color ->
            val primaryColor = ColorStateList.valueOf(color)

            binding.back.imageTintList = primaryColor
            binding.title.setTextColor(color)
            TextViewCompat.setCompoundDrawableTintList(binding.passwordInput, ColorStateList.valueOf(color))
            binding.loginButton.backgroundTintList = ColorStateList.valueOf(color)
            binding.forgotPasswordButton.setTextColor(
                UiUtils.createPressedColorStateList(color)
            )
            binding.loginButtonProgress.indeterminateTintList = ColorStateList.valueOf(color)
        }

        binding.back.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Fields are filled from the view model before their listeners are attached. Because the
        // view model outlives this view, values entered earlier survive view recreation.
        binding.emailInput.setText(viewModel.email)

        binding.emailInput.onTextChanged {
            viewModel.email = it.toString()
        }

        binding.passwordInput.setText(viewModel.password)

        binding.passwordInput.onTextChanged {
            viewModel.password = it.toString()
        }

        binding.loginButton.setOnClickListener {
            viewModel.login()
        }

        // Go to the forgot password screen
        binding.forgotPasswordButton.setOnClickListener {
            viewModel.forgotPassword()
        }

        binding.passwordInput.typeface = ResourcesCompat.getFont(requireContext(), R.font.regular)
        binding.passwordInput.transformationMethod = PasswordTransformationMethod()

        // A null error clears the field's error. Otherwise the value is treated as a string
        // resource id.
        viewModel.emailErrorLive.observe(viewLifecycleOwner) { error ->
            binding.emailInput.error = error?.let { getString(it) }
        }

        viewModel.passwordErrorLive.observe(viewLifecycleOwner) { error ->
            binding.passwordInput.error = error?.let { getString(it) }
        }

        viewModel.currentPasswordErrorLive.observe(viewLifecycleOwner) { error ->
            binding.passwordInput.error = error?.let { getString(it) }
        }
    }
}
