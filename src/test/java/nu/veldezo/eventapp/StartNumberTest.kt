package nu.veldezo.eventapp

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.eventapp.AccountSteps.click
import nu.veldezo.eventapp.AccountSteps.eventLink
import nu.veldezo.eventapp.AccountSteps.returnTo
import nu.veldezo.eventapp.AccountSteps.settle
import nu.veldezo.eventapp.AccountSteps.texts
import nu.veldezo.shared.components.VeldezoInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.AppSession
import app.BaseApplication
import app.di2.EventAppComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/** The start number, linked from the profile tab's sheet and from edit profile; edit profile's country. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class StartNumberTest : AppTest() {
    /**
     * Set as soon as the demo account is used, so the After step deletes its event profile even if
     * a test fails partway.
     */
    private var token: String? = null
    /**
     * The server's account id for the current token; the !! fails the test at once if the server
     * does not know that token.
     */
    private val account get() = AppRun.server.sportId.accountId(token)!!

    @After
    fun deleteProfile() {
        // A test that never logged in made no profile, so there is nothing to delete.
        if (token != null) AppRun.request("DELETE", "profile", token)
    }

    /** Event 1 in the app, the profile tab's "Log in" with the demo account, whose profile (as the profile setup makes
     *  it) is a participant's in event 1; the profile tab opened again shows the event profile. */
    private fun logIn(): MainActivity {
        // The account's event profile is made first, so that the app's own load after its login finds it onboarded
        token = AccountSteps.demoAccountToken()
        // A status other than 200 stops the test here, before the app loads an account that has no
        // event profile.
        assertEquals(200, AppRun.request("POST", "events/1/profile", token,
            "{\"first_name\": \"Demo\", \"last_name\": \"Runner\", \"event_settings\": {\"role\": \"participant\", \"onboarded\": 2}}").first)
        val main = AppRun.launch(AppRun.intent(eventLink(1)))
        main.findViewById<View>(R.id.profile).performClick()
        AppRun.settle()
        val login = AccountSteps.logIn(main)
        // The app's own session token replaces the demo token, so the cleanup and the account id
        // use what the app logged in with.
        token = AppSession.token
        returnTo(main, login)
        // The timeline checks the onboarding against the profile the app keeps: it must have loaded the account's first
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The timeline would see an account with no loaded profile as not onboarded, so this waits
        // until the repository returns one.
        AppRun.settleUntil { runBlocking { (app.generatedComponent() as EventAppComponent).profileRepository.get().retrieveProfile() } != null }
        // Going to the timeline and back makes the profile tab load again, now with the event
        // profile.
        main.findViewById<View>(R.id.timeline).performClick()
        main.findViewById<View>(R.id.profile).performClick()
        // The followers label is the sign that the event profile has loaded.
        AppRun.settleUntil { main.getString(R.string.profile_followers) in texts(main) }
        return main
    }

    /** Logged in, the event profile's settings, then edit profile. */
    private fun openEditProfile(): MainActivity {
        val main = logIn()
        main.findViewById<View>(R.id.settings_button).performClick()
        settle()
        click(main.window.decorView, main.getString(R.string.settings_edit_profile))
        settle()
        // Stops here if the settings row led somewhere else, before the start number steps run
        // against the wrong screen.
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        return main
    }

    /** Edit profile's start number row, the number typed and "Connect". */
    private fun connectFromEditProfile(main: MainActivity, number: String) {
        click(main.window.decorView, main.getString(R.string.settings_edit_profile_start_number))
        settle()
        assertEquals(R.id.settingsEditProfileStartNumberFragment, main.navController.currentDestination?.id)
        main.findViewById<EditText>(R.id.start_number_input).setText(number)
        main.findViewById<View>(R.id.connect_button).performClick()
        settle()
    }

    // The profile tab's "connect start number" opens the sheet: the number typed and connected is kept by the server and
    // the sheet shows it connected; disconnect unlinks it on the server
    @Test
    fun startNumberIsLinkedFromTheProfileSheetAndUnlinked() {
        val main = logIn()
        main.findViewById<View>(R.id.connect_start_nr_button).performClick()
        settle()
        assertEquals(R.id.profileStartNumberBottomSheetFragment, main.navController.currentDestination?.id)
        // The sheet is a dialog with its own window, so its views are found there and not in the
        // activity.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<EditText>(R.id.start_number_input).setText("1104")
        sheet.findViewById<View>(R.id.confirm).performClick()
        // The connected title is awaited first, so the server is asked only after the app's
        // request has finished.
        AppRun.settleUntil { main.getString(R.string.profile_setup_start_number_connected_title) in AppRun.visibleTexts(sheet) }
        assertEquals("1104", AppRun.server.platform.accountStartNumber(account, 1))
        assertTrue(AppRun.visibleTexts(sheet).toString(), "1104" in AppRun.visibleTexts(sheet))

        sheet.findViewById<View>(R.id.disconnect_button).performClick()
        // Only the server is polled; the later settle lets the sheet redraw before its button is
        // checked.
        AppRun.settleUntil { AppRun.server.platform.accountStartNumber(account, 1) == null }
        assertNull(AppRun.server.platform.accountStartNumber(account, 1))
        settle()
        assertFalse(sheet.findViewById<View>(R.id.disconnect_button).isShown)
    }

    // Edit profile's nationality: the country picked from the list is saved on the server and shown in edit profile
    @Test
    fun countryPickedFromTheListIsSavedAndShown() {
        val main = openEditProfile()
        click(main.window.decorView, main.getString(R.string.settings_edit_profile_nationality))
        settle()
        assertEquals(R.id.settingsEditProfileCountryFragment, main.navController.currentDestination?.id)
        main.findViewById<VeldezoInput>(R.id.country).editText.performClick()
        settle(500)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // first throws if Germany is not in the list, so another country is never saved in its
        // place.
        val germany = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Germany" }
        // A null view is enough: the dialog's item listener only needs the position and the id.
        list.performItemClick(null, germany, list.adapter.getItemId(germany))
        settle(500)
        main.findViewById<View>(R.id.save_button).performClick()
        settle()
        // The stored code is compared in upper case, so its case on the server does not matter.
        assertEquals("DE", AppRun.server.platform.accountProfile(account)!!["country"].toString().uppercase())
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(texts(main).toString(), "Germany" in texts(main))
    }

    // Edit profile's start number: connected, it is kept by the server and listed in edit profile; disconnected, it goes
    @Test
    fun startNumberIsLinkedFromEditProfile() {
        val main = openEditProfile()
        connectFromEditProfile(main, "1215")
        assertEquals("1215", AppRun.server.platform.accountStartNumber(account, 1))
        assertTrue(texts(main).toString(), main.getString(R.string.profile_setup_start_number_connected_title) in texts(main))
        main.findViewById<View>(R.id.disconnect_button).performClick()
        settle()
        assertNull(AppRun.server.platform.accountStartNumber(account, 1))
        assertTrue(main.findViewById<View>(R.id.connect_button).isShown)
    }

    // A start number that no participant of the event has is refused by the server (422): the screen says it is invalid
    @Test
    fun unknownStartNumberShowsTheError() {
        val main = openEditProfile()
        // No participant of event 1 has 9999, so the server refuses it with 422.
        connectFromEditProfile(main, "9999")
        // A refused number leaves the account with no start number.
        assertNull(AppRun.server.platform.accountStartNumber(account, 1))
        assertTrue(texts(main).toString(), main.getString(R.string.profile_setup_start_number_invalid_title) in texts(main))
    }
}
