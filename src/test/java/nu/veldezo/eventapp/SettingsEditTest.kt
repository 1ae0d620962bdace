package nu.veldezo.eventapp

import android.view.View
import app.preferences.AppPreferences
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.eventapp.AccountSteps.click
import nu.veldezo.eventapp.AccountSteps.next
import nu.veldezo.eventapp.AccountSteps.openSettings
import nu.veldezo.eventapp.AccountSteps.returnTo
import nu.veldezo.eventapp.AccountSteps.settle
import nu.veldezo.eventapp.AccountSteps.texts
import nu.veldezo.eventapp.AccountSteps.type
import nu.veldezo.sportid.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.AppSession

/** Issue 16: the settings' own screens (edit profile, units), reached from the settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SettingsEditTest : AppTest() {

    /** Logs in with the demo account from the settings (its profile comes with it), then opens edit profile. */
    private fun openEditProfile(): MainActivity {
        val main = openSettings()
        click(main.window.decorView, main.getString(R.string.settings_log_in))
        val login = next(main, LoginActivity::class.java)
        type(login, R.id.email, "demo@example.com")
        type(login, R.id.password, "demo-password")
        login.findViewById<View>(R.id.login_button).performClick()
        settle()
        returnTo(main, login)
        click(main.window.decorView, main.getString(R.string.settings_edit_profile))
        settle()
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        return main
    }

    private fun save(main: MainActivity) {
        main.findViewById<View>(R.id.save_button).performClick()
        settle()
    }

    // The name is saved on the server and the edit profile list shows it; an empty last name is refused
    @Test
    fun nameIsSavedAndShown() {
        val main = openEditProfile()
        val profile = AppRun.server.platform.accountProfile(AppRun.server.sportId.accountId(AppSession.token)!!)!!
        val name = profile["first_name"] to profile["last_name"]
        click(main.window.decorView, main.getString(R.string.settings_edit_profile_name))
        settle()
        assertEquals(R.id.settingsEditProfileNameFragment, main.navController.currentDestination?.id)
        type(main, R.id.first_name, "Ada")
        type(main, R.id.last_name, "")
        save(main)
        assertTrue(main.getString(R.string.settings_edit_profile_required) in texts(main))
        assertEquals(name.first, profile["first_name"])
        type(main, R.id.last_name, "Lovelace")
        save(main)
        assertEquals("Ada" to "Lovelace", profile["first_name"] to profile["last_name"])
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(texts(main).toString(), "Ada Lovelace" in texts(main))
        // The demo account's profile is shared with other tests: its name back
        profile["first_name"] = name.first
        profile["last_name"] = name.second
    }

    // Delete profile asks first, then the profile is gone from the server and the screen closes
    @Test
    fun deleteProfileRemovesIt() {
        val main = openEditProfile()
        val account = AppRun.server.sportId.accountId(AppSession.token)!!
        click(main.window.decorView, main.getString(R.string.settings_delete_profile))
        click(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.general_remove))
        settle()
        assertNull(AppRun.server.platform.accountProfile(account))
        assertEquals(R.id.settingsFragment, main.navController.currentDestination?.id)
    }

    // The chosen distance unit is stored (kept across restarts) and checked on the units screen
    @Test
    fun unitIsKept() {
        val main = openSettings()
        click(main.window.decorView, main.getString(R.string.settings_units))
        settle()
        assertEquals(R.id.settingsUnitsFragment, main.navController.currentDestination?.id)
        click(main.window.decorView, main.getString(R.string.settings_unit_distance_miles))
        settle(500)
        assertEquals(UnitDistance.MILES, AppPreferences.unitDistance)
        assertEquals(UnitDistance.MILES.name, AppPreferences.defaultPreferences.getString("unit_distance", null))
    }
}
