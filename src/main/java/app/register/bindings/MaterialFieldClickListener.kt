package app.register.bindings

import android.app.DatePickerDialog
import android.view.View
import nu.veldezo.sportid.register.MaterialRegisterFragment

/** The register button (0) registers; the date of birth field (1) opens the date picker at the entered date. */
internal class MaterialFieldClickListener(
    private val fragment: MaterialRegisterFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> viewModel.register()
            else -> DatePickerDialog(
                fragment.requireContext(),
                fragment,
                viewModel.dateOfBirthYear,
                viewModel.dateOfBirthMonth,
                viewModel.dateOfBirthDay
            ).show()
        }
    }
}
