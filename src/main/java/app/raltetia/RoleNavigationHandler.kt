/*
 * Calls o on the fragment's navArgs each time it is invoked, whatever Boolean arrives.
 */
package app.raltetia

class RoleNavigationHandler(private val fragment: nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.navArgs.o()
    }

}
