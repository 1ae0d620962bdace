/*
 * Shows a password-change screen whose two fields write every edit into an activity-shared
 * RegisterViewModel, and whose save button asks that model to change the password. An optional
 * tint color from the fragment arguments recolors the controls before any listeners are attached.
 * After setup the fragment only reacts: observers bound to the view lifecycle push field errors
 * and the loading state back into the views, so the model holds all input and state.
 */
package nu.veldezo.sportid.password.change

import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.westminster.R
import app.ext.addOnTextChanged as addTextWatcher
import app.ext.viewBinding
import nu.veldezo.sportid.databinding.FragmentMaterialChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class MaterialChangePasswordFragment :
    Fragment(R.layout.fragment_material_change_password), KoinComponent {

    val binding by viewBinding(FragmentMaterialChangePasswordBinding::bind)
    val viewModel: RegisterViewModel by sharedViewModel()

    /**
     * Read on first use in onViewCreated. A missing "extra_customization" entry falls back to a
     * parcel built from nulls, so the tint block is skipped. requireArguments would throw without
     * arguments, which newInstance prevents by defaulting to an empty bundle.
     */
    private val customization: IntArrayParcel by lazy {
        requireArguments().getParcelable<IntArrayParcel>("extra_customization") ?: IntArrayParcel(null, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tintColor = customization.nullableValue
        // set UI color
        if (tintColor != null) {
            val tintList = ColorStateList.valueOf(tintColor)
            binding.back.imageTintList = tintList
            binding.title.setTextColor(tintColor)
            TextViewCompat.setCompoundDrawableTintList(
                binding.currentPasswordInput,
                ColorStateList.valueOf(tintColor)
            )
            TextViewCompat.setCompoundDrawableTintList(
                binding.newPasswordInput,
                ColorStateList.valueOf(tintColor)
            )
            binding.saveButton.backgroundTintList = tintList
            binding.saveButtonProgress.indeterminateTintList = tintList
        }

        binding.back.setOnClickListener { requireActivity().onBackPressed() }
        // Text is restored from the shared model before the watcher is added, so recreated views
        // keep what was typed and the restore is not reported back as an edit.
        binding.currentPasswordInput.setText(viewModel.currentPassword)
        binding.currentPasswordInput.addTextWatcher { viewModel.currentPassword = it }
        binding.newPasswordInput.setText(viewModel.newPassword)
        binding.newPasswordInput.addTextWatcher { viewModel.newPassword = it }
        binding.saveButton.setOnClickListener { viewModel.changePassword() }

        binding.currentPassword.typeface =
            ResourcesCompat.getFont(
                requireContext(),
                R.font.regular
            )
        // Masks the typed characters; the new password field gets the same treatment below.
        binding.currentPasswordInput.transformationMethod = PasswordTransformationMethod()
        binding.newPassword.typeface =
            ResourcesCompat.getFont(
                requireContext(),
                R.font.regular
            )
        binding.newPasswordInput.transformationMethod = PasswordTransformationMethod()

        // Observe current password
        viewModel.currentPasswordErrorLive.observe(viewLifecycleOwner) {
            // The error arrives as a string resource id; null maps to null, which clears the shown
            // error.
            binding.currentPassword.error = it?.let { getString(it) }
        }
        // Observe new password
        viewModel.newPasswordErrorLive.observe(viewLifecycleOwner) {
            binding.newPassword.error = it?.let { getString(it) }
        }
        // Observe saving state
        viewModel.isLoadingLive.observe(viewLifecycleOwner) { isLoading ->
            binding.saveButton.isInvisible = isLoading
            // isInvisible hides the save button but keeps its layout space, while the progress
            // indicator is visible only during loading.
            binding.saveButtonProgress.isVisible = isLoading
        }
    }

    /**
     * Empty companion that exists so newInstance can be declared as an extension on it.
     */
    companion object
}

/** The fragment with the extras of the activity that opens it (its customization). */
fun MaterialChangePasswordFragment.Companion.newInstance(extras: Bundle?) =
    MaterialChangePasswordFragment().apply { arguments = extras ?: Bundle.EMPTY }
