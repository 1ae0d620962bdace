package nu.veldezo.eventapp

import androidx.appcompat.app.AlertDialog
import app.preferences.AppPreferences
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.AppAppearance
import nu.veldezo.eventapp.AccountSteps.click
import nu.veldezo.eventapp.AccountSteps.openSettings
import nu.veldezo.eventapp.AccountSteps.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings screen, reached from the app's start, and its entries. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SettingsTest : AppTest() {

    // Without an account the screen offers to create one or log in, then the preferences and the app's pages
    @Test
    fun settingsListTheirEntries() {
        val main = openSettings()
        assertEquals(R.id.settingsFragment, main.navController.currentDestination?.id)
        val shown = AppRun.visibleTexts(main.window.decorView)
        for (entry in listOf(R.string.settings_create_account, R.string.settings_log_in, R.string.screen_title_settings_appearance,
                R.string.settings_units, R.string.settings_privacy_policy, R.string.settings_terms_of_use)) {
            assertTrue(main.getString(entry) + " in " + shown, main.getString(entry) in shown)
        }
    }

    // The chosen appearance shows at once, is stored, and is what the screen shows when it opens again
    @Test
    fun appearanceIsKept() {
        val main = openSettings()
        click(main.window.decorView, main.getString(R.string.screen_title_settings_appearance))
        settle()
        assertEquals(R.id.settingsAppearanceFragment, main.navController.currentDestination?.id)
        click(main.window.decorView, AppAppearance.SYSTEM.name)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, AppAppearance.DARK.ordinal, 0)
        settle(500)
        assertTrue(AppAppearance.DARK.name in AppRun.visibleTexts(main.window.decorView))
        main.navController.navigateUp()
        settle(500)
        click(main.window.decorView, main.getString(R.string.screen_title_settings_appearance))
        settle()
        assertTrue(AppAppearance.DARK.name in AppRun.visibleTexts(main.window.decorView))
        assertEquals(AppAppearance.DARK.setting, AppPreferences.defaultPreferences.getInt("dark_mode_setting", 0))
    }
}
