/*
 * Fills the start number field from each observed profile, then syncs the view model's UI state.
 */
package settings.startnumber.bindings

import android.text.Selection
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class StartNumberProfileObserver<T>(
    private val fragment: SettingsEditProfileStartNumberFragment
) : Observer<T> {
    override fun onChanged(t: T) {
        // Null emissions leave the field and the UI state unchanged.
        if (t == null) return
        val profile = t as Profile
        val binding = fragment.binding
        val startNumberInput = binding.startNumberLayout.startNumberInput as AppCompatEditText
        // Missing event settings or a missing start number shows an empty field.
        startNumberInput.setText(profile.eventSettings?.startNumber.orEmpty())
        // Puts the cursor after the last character.
        startNumberInput.text?.let { Selection.setSelection(it, it.length) }
        fragment.profileViewModel.setUiStateFromProfile(profile)
    }
}
