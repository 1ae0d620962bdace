package app.profile.startnumber

import android.text.Selection

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import coil.load

import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment

class ProfileObserver(private val fragment: ProfileStartNumberBottomSheetFragment) : Observer<Profile?> {
    override fun onChanged(t: Profile?) {
        t ?: return
        // Avatar
        fragment.binding.initials.text = t.initials
        t.avatarUrl?.let {
            fragment.binding.image.load(it)

            // Hide initials if we have an avatar
            fragment.binding.initials.isVisible = false
        }

        // Name
        fragment.binding.avatarText.text = t.fullName

        // StartNumber
        fragment.binding.startNumberLayout.startNumberInput.setText(fragment.navArgs.startNumber ?: t.eventSettings?.startNumber ?: "")

        // Set the cursor at the end of the text
        if (fragment.binding.startNumberLayout.startNumberInput.text != null) {
            Selection.setSelection(fragment.binding.startNumberLayout.startNumberInput.text, fragment.binding.startNumberLayout.startNumberInput.text!!.length)
        }

        // Only when no start number was passed in the arguments
        if (fragment.navArgs.startNumber == null) {
            fragment.startNumberViewModel.setUiStateFromProfile(t)
        }

        // Disconnect button
        fragment.binding.disconnectButton.isInvisible = t.eventSettings?.startNumber == null
    }
}
