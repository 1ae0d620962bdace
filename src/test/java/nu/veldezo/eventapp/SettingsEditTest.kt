package nu.veldezo.eventapp

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import com.canhub.cropper.CropImage
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.components.RoleToggle
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.global.Feature
import nu.veldezo.eventapp.AccountSteps.click
import nu.veldezo.eventapp.AccountSteps.find
import nu.veldezo.eventapp.AccountSteps.next
import nu.veldezo.eventapp.AccountSteps.openSettings
import nu.veldezo.eventapp.AccountSteps.returnTo
import nu.veldezo.eventapp.AccountSteps.settle
import nu.veldezo.eventapp.AccountSteps.texts
import nu.veldezo.eventapp.AccountSteps.type
import nu.veldezo.shared.components.VeldezoInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import session.AppSession
import stubs.server.Json
import util.formatLocalized
import java.io.File
import java.time.LocalDate
import java.time.format.FormatStyle
import java.util.Calendar

/** The settings' own screens (edit profile, units), reached from the settings screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SettingsEditTest : AppTest() {

    /** Logs in with the demo account from the settings (its profile comes with it), then opens edit profile. */
    private fun openEditProfile(): MainActivity {
        val main = openSettings()
        returnTo(main, AccountSteps.logIn(main))
        click(main.window.decorView, main.getString(R.string.settings_edit_profile))
        settle()
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        return main
    }

    /** The screen's save button, tapped once it shows (a hidden one can't be tapped). */
    private fun save(main: MainActivity) {
        val save = main.findViewById<View>(R.id.save_button)
        assertTrue("save button hidden", save.isShown)
        save.performClick()
        settle()
    }

    /** The logged-in demo account's profile as the stub platform keeps it. */
    private fun profile() = AppRun.server.platform.accountProfile(AppRun.server.sportId.accountId(AppSession.token)!!)!!

    /** Edit profile's row [title] tapped: its screen [destination] opens. */
    private fun openRow(main: MainActivity, title: Int, destination: Int) {
        click(main.window.decorView, main.getString(title))
        settle()
        assertEquals(destination, main.navController.currentDestination?.id)
    }

    // The name is saved on the server and the edit profile list shows it; an empty last name is refused
    @Test
    fun nameIsSavedAndShown() {
        val main = openEditProfile()
        val profile = profile()
        val name = profile["first_name"] to profile["last_name"]
        openRow(main, R.string.settings_edit_profile_name, R.id.settingsEditProfileNameFragment)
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

    // A malformed email is refused at its field; a good one is saved on the server and shown in the list
    @Test
    fun emailIsSavedAndShown() {
        val main = openEditProfile()
        val profile = profile()
        val email = profile["email"]
        openRow(main, R.string.settings_edit_profile_email, R.id.settingsEditProfileEmailFragment)
        type(main, R.id.email, "ada.example.com")
        save(main)
        assertTrue(main.getString(R.string.register_email_error_invalid) in texts(main))
        assertEquals(email, profile["email"])
        type(main, R.id.email, "ada@example.com")
        save(main)
        assertEquals("ada@example.com", profile["email"])
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(texts(main).toString(), "ada@example.com" in texts(main))
        profile["email"] = email
    }

    // An image picked from the gallery is, once cropped, uploaded as the profile's avatar
    @Test
    fun croppedImageIsUploadedAsTheAvatar() {
        val main = openEditProfile()
        val profile = profile()
        val avatar = profile["avatar_url"]
        main.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.choose_from_gallery))
        val image = Uri.fromFile(File(main.cacheDir, "cropped.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        val activity = shadowOf(main)
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(image))
        activity.receiveResult(activity.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra(
            CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(image, image, null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        settle()
        assertNotEquals(avatar, profile["avatar_url"])
        profile["avatar_url"] = avatar
    }

    // The date picked is saved on the server (sent as a date, kept as a date-time) and shown in the list
    @Test
    fun dateOfBirthIsSavedAndShown() {
        val main = openEditProfile()
        val profile = profile()
        val born = profile["date_of_birth"]
        openRow(main, R.string.settings_edit_profile_date_of_birth, R.id.settingsEditProfileDateOfBirthFragment)
        main.findViewById<VeldezoInput>(R.id.date_of_birth).editText.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(1985, Calendar.JULY, 20)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(500)
        save(main)
        assertEquals("1985-07-20T00:00:00Z", profile["date_of_birth"])
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(texts(main).toString(), LocalDate.of(1985, 7, 20).formatLocalized(FormatStyle.SHORT) in texts(main))
        profile["date_of_birth"] = born
    }

    private fun logsIn(password: String) = AppRun.request("POST", AppRun.server.sportIdUrl + "v1/auth/login", null,
        "{\"email\": \"demo@example.com\", \"password\": \"$password\"}").first == 200

    // Edit profile's own password screen (its view model's checks, not Sport ID's change password screen): a new password
    // under 6 characters is refused at its field; then the account service keeps the new one, which logs in
    @Test
    fun passwordIsChangedOnTheAccount() {
        val main = openEditProfile()
        openRow(main, R.string.settings_edit_profile_password, R.id.settingsEditProfilePasswordFragment)
        type(main, R.id.current_password, "demo-password")
        type(main, R.id.new_password, "short")
        save(main)
        assertTrue(main.getString(R.string.change_password_new_error_min_6_chars) in texts(main))
        type(main, R.id.new_password, "second-password")
        save(main)
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(logsIn("second-password"))
        assertFalse(logsIn("demo-password"))
        // The demo account is shared with the other tests: its password back
        assertEquals(200, AppRun.request("POST", AppRun.server.sportIdUrl + "v1/user/update", AppSession.token,
            "{\"old_password\": \"second-password\", \"new_password\": \"demo-password\"}").first)
    }

    private fun eventRole() = ((Json.parse(AppRun.request("GET", "events/2/profile", AppSession.token).second) as Map<*, *>)
        ["event_settings"] as Map<*, *>)["role"]

    // The role chosen is saved in the event's settings on the server, shown in the list, and checked when the role
    // screen opens again
    @Test
    fun roleIsSavedAndShown() {
        val main = openEditProfile()
        val role = eventRole()
        openRow(main, R.string.settings_edit_profile_role, R.id.settingsEditProfileRoleFragment)
        main.findViewById<View>(R.id.volunteer_toggle_view).performClick()
        save(main)
        assertEquals("volunteer", eventRole())
        assertEquals(R.id.settingsEditProfileFragment, main.navController.currentDestination?.id)
        assertTrue(texts(main).toString(), main.getString(R.string.profile_role_volunteer) in texts(main))
        openRow(main, R.string.settings_edit_profile_role, R.id.settingsEditProfileRoleFragment)
        assertTrue(main.findViewById<RoleToggle>(R.id.volunteer_toggle_view).isChecked)
        AppRun.request("PATCH", "events/2/profile", AppSession.token, "{\"event_settings\": {\"role\": ${role?.let { "\"$it\"" }}}}")
    }

    // Features (a development entry that the settings list only in debuggable builds, which this one is not: the
    // settings' own action opens it): a feature switched off is stored for the next start and shows unchecked when the
    // screen opens again
    @Test
    fun featureChoiceIsKept() {
        val main = openSettings()
        val open = {
            main.navController.navigate(R.id.action_settingsFragment_to_settingsFeaturesFragment)
            settle()
        }
        val checked = { (find(main.window.decorView, Feature.RANKINGS.title)!!.parent as View).findViewById<View>(R.id.check).isShown }
        open()
        assertTrue(checked())
        click(main.window.decorView, Feature.RANKINGS.title)
        settle(500)
        assertFalse(Feature.RANKINGS in AppPreferences.getEnabledFeatures())
        main.navController.navigateUp()
        settle(500)
        open()
        assertFalse(checked())
        // On again: the features are the whole process's
        click(main.window.decorView, Feature.RANKINGS.title)
        settle(500)
        assertTrue(Feature.RANKINGS in AppPreferences.getEnabledFeatures())
    }
}
