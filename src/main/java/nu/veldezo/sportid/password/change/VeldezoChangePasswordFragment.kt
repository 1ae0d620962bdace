/*
 * Runs the same password-change flow as the material screen, built on VeldezoInput components that
 * carry their own icon, error background and inner edit text. The shared RegisterViewModel
 * receives each edit and the save request, while lifecycle-bound observers feed errors and the
 * loading state back to the views. An optional tint color from the arguments recolors the
 * controls, including every VeldezoInput that is a direct child of the root layout.
 */
package nu.veldezo.sportid.password.change

import app.sportid.IntArrayParcel
import app.sportid.RegisterViewModel
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.mylaps.eventapp.westminster.R
import app.ext.addOnTextChanged as addTextWatcher
import app.ext.viewBinding
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.databinding.FragmentVeldezoChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class VeldezoChangePasswordFragment :
    Fragment(R.layout.fragment_veldezo_change_password), KoinComponent {

    val binding by viewBinding(FragmentVeldezoChangePasswordBinding::bind)
    val viewModel: RegisterViewModel by sharedViewModel()

    /**
     * A missing "extra_customization" entry yields a parcel of nulls, which leaves every control
     * with its layout colors.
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
            binding.currentPassword.setIconTint(tintColor)
            binding.newPassword.setIconTint(tintColor)
            binding.saveButton.backgroundTintList = tintList
            binding.saveButtonProgress.indeterminateTintList = tintList

            // tint the error background of every input directly under the root
            binding.root.children.filterIsInstance<VeldezoInput>().forEach {
                it.setErrorBackgroundColor(tintColor)
            }
        }

        binding.back.setOnClickListener { requireActivity().onBackPressed() }
        // setText goes through the component, while the watcher sits on its inner editText. The
        // watcher is added after the restore so that restoring does not echo back into the model.
        binding.currentPassword.setText(viewModel.currentPassword)
        binding.currentPassword.editText.addTextWatcher { viewModel.currentPassword = it }
        binding.newPassword.setText(viewModel.newPassword)
        binding.newPassword.editText.addTextWatcher { viewModel.newPassword = it }
        binding.saveButton.setOnClickListener { viewModel.changePassword() }
        // Observe current password
        viewModel.currentPasswordErrorLive.observe(viewLifecycleOwner) {
            // Unlike the material screen, this one passes the model's error value to the component
            // as is, rather than resolving it with getString first.
            binding.currentPassword.error = it
        }
        // Observe new password
        viewModel.newPasswordErrorLive.observe(viewLifecycleOwner) {
            binding.newPassword.error = it
        }
        // Observe saving state
        viewModel.isLoadingLive.observe(viewLifecycleOwner) { isLoading ->
            binding.saveButton.isInvisible = isLoading
            // isInvisible hides the save button without collapsing its space while the progress
            // indicator is visible.
            binding.saveButtonProgress.isVisible = isLoading
        }
    }

    companion object
}

/** The fragment with the extras of the activity that opens it (its customization). */
fun VeldezoChangePasswordFragment.Companion.newInstance(extras: Bundle?) =
    VeldezoChangePasswordFragment().apply { arguments = extras ?: Bundle.EMPTY }
