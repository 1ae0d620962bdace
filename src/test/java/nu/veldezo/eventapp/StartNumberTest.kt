package nu.veldezo.eventapp

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.eventapp.AccountSteps.click
import nu.veldezo.eventapp.AccountSteps.eventLink
import nu.veldezo.eventapp.AccountSteps.next
import nu.veldezo.eventapp.AccountSteps.returnTo
import nu.veldezo.eventapp.AccountSteps.settle
import nu.veldezo.eventapp.AccountSteps.texts
import nu.veldezo.eventapp.AccountSteps.type
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.login.LoginActivity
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
import java.net.HttpURLConnection
import java.net.URL

/** Issues 15 and 16: the start number, linked from the profile tab's sheet and from edit profile; edit profile's country. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class StartNumberTest : AppTest() {
    private var token: String? = null
    private val account get() = AppRun.server.sportId.accountId(token)!!

    /** A call to the stub platform as the logged-in account; the answer's status. */
    private fun api(method: String, path: String, json: String? = null): Int {
        val connection = URL(AppRun.server.apiUrl + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("Authorization", "Bearer $token")
        json?.let { body ->
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        return connection.responseCode
    }

    @After
    fun deleteProfile() {
        if (token != null) api("DELETE", "profile")
    }

    /** Event 1 in the app, the profile tab's "Log in" with the demo account, whose profile (as the profile setup makes
     *  it) is a participant's in event 1; the profile tab opened again shows the event profile. */
    private fun logIn(): MainActivity {
        // The account's event profile is made first, so that the app's own load after its login finds it onboarded
        val signIn = URL(AppRun.server.sportIdUrl + "v1/auth/login").openConnection() as HttpURLConnection
        signIn.requestMethod = "POST"
        signIn.doOutput = true
        signIn.setRequestProperty("Content-Type", "application/json")
        signIn.outputStream.use { it.write("{\"email\":\"demo@example.com\",\"password\":\"demo-password\"}".toByteArray()) }
        token = ((stubs.server.Json.parse(signIn.inputStream.reader().readText()) as Map<*, *>)["api_token"] as Map<*, *>)["token"] as String
        assertEquals(200, api("POST", "events/1/profile",
            "{\"first_name\": \"Demo\", \"last_name\": \"Runner\", \"event_settings\": {\"role\": \"participant\", \"onboarded\": 2}}"))
        val main = AppRun.launch(AppRun.intent(eventLink(1)))
        main.findViewById<View>(R.id.profile).performClick()
        AppRun.settle()
        AppRun.click(main, main.getString(R.string.settings_log_in))
        val login = next(main, LoginActivity::class.java)
        type(login, R.id.email, "demo@example.com")
        type(login, R.id.password, "demo-password")
        login.findViewById<View>(R.id.login_button).performClick()
        AppRun.settle()
        token = AppSession.token
        returnTo(main, login)
        main.findViewById<View>(R.id.timeline).performClick()
        main.findViewById<View>(R.id.profile).performClick()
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
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<EditText>(R.id.start_number_input).setText("1104")
        sheet.findViewById<View>(R.id.confirm).performClick()
        AppRun.settleUntil { main.getString(R.string.profile_setup_start_number_connected_title) in AppRun.visibleTexts(sheet) }
        assertEquals("1104", AppRun.server.platform.accountStartNumber(account, 1))
        assertTrue(AppRun.visibleTexts(sheet).toString(), "1104" in AppRun.visibleTexts(sheet))

        sheet.findViewById<View>(R.id.disconnect_button).performClick()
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
        val germany = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == "Germany" }
        list.performItemClick(null, germany, list.adapter.getItemId(germany))
        settle(500)
        main.findViewById<View>(R.id.save_button).performClick()
        settle()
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
        connectFromEditProfile(main, "9999")
        assertNull(AppRun.server.platform.accountStartNumber(account, 1))
        assertTrue(texts(main).toString(), main.getString(R.string.profile_setup_start_number_invalid_title) in texts(main))
    }
}
