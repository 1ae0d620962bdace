/*
 * Shows the settings layout only when the profile has event settings with a role, hiding it
 * otherwise.
 */
package app.profile.handlers

import android.widget.LinearLayout

import androidx.core.view.isVisible

import nu.veldezo.event_core.data.model.Profile

class SettingsVisibility(private val profile: Profile) : (LinearLayout) -> Unit {
    override fun invoke(view: LinearLayout) {
        view.isVisible = profile.eventSettings?.role != null
    }
}
