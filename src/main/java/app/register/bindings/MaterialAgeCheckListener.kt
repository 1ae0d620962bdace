package app.register.bindings

import android.widget.CompoundButton
import nu.veldezo.sportid.register.MaterialRegisterFragment

/** The age consent check box (kind 0) keeps the view model's age permission. */
internal class MaterialAgeCheckListener(
    private val kind: Int,
    private val fragment: MaterialRegisterFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 0) fragment.viewModel.agePermission = isChecked
    }
}
