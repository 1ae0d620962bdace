/*
 * While loading, hides the save button and shows the loader, and does the reverse otherwise, so
 * after each call exactly one of the two is visible.
 */
package app.raltetia

import android.view.View

class SaveButtonVisibility(private val fragment: nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        fragment.binding.saveButton.visibility = if (loading) View.GONE else View.VISIBLE
        fragment.binding.loader.visibility = if (loading) View.VISIBLE else View.GONE
    }

}
