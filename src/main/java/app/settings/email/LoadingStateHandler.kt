/*
 * Switches between the save button and the loader: while loading only the loader is visible,
 * otherwise only the save button, so they never show together.
 */
package app.settings.email

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

/**
 * Handler for update loading state.
 */
class LoadingStateHandler(private val fragment: SettingsEditProfileEmailFragment) : Function1<Boolean, Unit> {
    override fun invoke(isLoading: Boolean) {
        fragment.binding.saveButton.isVisible = !isLoading
        fragment.binding.loader.isVisible = isLoading
    }
}
