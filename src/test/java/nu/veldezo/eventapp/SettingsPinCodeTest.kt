package nu.veldezo.eventapp

import android.view.View
import com.google.android.material.switchmaterial.SwitchMaterial
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.eventapp.AccountSteps.click
import nu.veldezo.eventapp.AccountSteps.find
import nu.veldezo.eventapp.AccountSteps.openSettings
import nu.veldezo.eventapp.AccountSteps.returnTo
import nu.veldezo.eventapp.AccountSteps.settle
import nu.veldezo.eventapp.AccountSteps.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.AppSession
import stubs.server.Obj

/** The private account's pin code, set from the settings (SettingsPinCodeFragment). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SettingsPinCodeTest : AppTest() {
    private var profile: Obj? = null

    // The demo account's profile is shared with the JVM's other tests: public again, without a pin code
    @After
    fun makePublicAgain() {
        // The next test in the JVM would otherwise find the account private, and the settings
        // would ask for this pin.
        profile?.let { it["is_private"] = false; it["pincode"] = null }
    }

    /** The settings, logged in with the demo account (its profile comes with it). */
    private fun openSettingsLoggedIn(): MainActivity {
        val main = openSettings()
        val login = AccountSteps.logIn(main)
        returnTo(main, login)
        profile = AppRun.server.platform.accountProfile(AppRun.server.sportId.accountId(AppSession.token)!!)
        return main
    }

    private fun privateAccountSwitch(main: MainActivity): SwitchMaterial {
        val title = main.getString(R.string.settings_private_account)
        // The row can appear after the first settle, so this waits until its title is on screen.
        AppRun.settleUntil { find(main.window.decorView, title) != null }
        // Looks for the switch only inside the row's parent, so another switch elsewhere on the
        // screen can't match.
        return AppRun.find(find(main.window.decorView, title)!!.parent as View) { it is SwitchMaterial } as SwitchMaterial
    }

    private fun enter(main: MainActivity, pin: String) {
        // Each character picks the key tagged "digit" plus that character: "2468" taps digit2,
        // digit4, digit6 and digit8 in that order.
        pin.forEach { main.window.decorView.findViewWithTag<View>("digit$it").performClick() }
        settle()
    }

    // The private account switch asks for a pin code twice: the server keeps it, and the switch is on after a restart
    @Test
    fun pinCodeMakesTheAccountPrivateAndIsKept() {
        var main = openSettingsLoggedIn()
        privateAccountSwitch(main).performClick()
        settle()
        assertEquals(R.id.settingsPinCodeFragment, main.navController.currentDestination?.id)
        enter(main, "2468")
        assertTrue(main.getString(R.string.settings_pin_code_status_second_entry) in texts(main))
        enter(main, "2468")
        assertEquals(R.id.settingsFragment, main.navController.currentDestination?.id)
        // Both the flag and the pin are on the server after the second matching entry, not after
        // the first.
        assertEquals(true to "2468", profile!!["is_private"] to profile!!["pincode"])

        // The app ends and starts again: the settings show the account private
        AppRun.launched.forEach { it.pause().stop().destroy() }
        AppRun.launched.clear()
        main = openSettings()
        assertTrue(privateAccountSwitch(main).isChecked)
    }

    // A second entry that differs starts over: nothing is sent, the screen asks for a new pin code
    @Test
    fun differentSecondEntryIsRefused() {
        val main = openSettingsLoggedIn()
        privateAccountSwitch(main).performClick()
        settle()
        enter(main, "1234")
        enter(main, "4321")
        assertEquals(R.id.settingsPinCodeFragment, main.navController.currentDestination?.id)
        assertTrue(main.getString(R.string.settings_pin_code_status_no_match) in texts(main))
        // Written as "not true" so that both false and a null (never set) pass.
        assertFalse(profile!!["is_private"] == true)
    }
}
