/*
 * Zero-argument callback that calls refresh on the fragment's navArgs. It reads navArgs anew on
 * every invocation.
 */
package app.settings.editprofile

import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

class RefreshAction(
    private val fragment: SettingsEditProfileFragment,
) : Function0<Unit> {
    override fun invoke() {
        val navArgs = fragment.navArgs
        navArgs.refresh()
    }
}
