package nu.veldezo.eventapp

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import android.widget.CheckBox
import android.widget.TextView
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.eventapp.AccountSteps.click
import nu.veldezo.eventapp.AccountSteps.next
import nu.veldezo.eventapp.AccountSteps.openSettings
import nu.veldezo.eventapp.AccountSteps.returnTo
import nu.veldezo.eventapp.AccountSteps.settle
import nu.veldezo.eventapp.AccountSteps.texts
import nu.veldezo.eventapp.AccountSteps.type
import nu.veldezo.sportid.image.ImageActivity
import nu.veldezo.sportid.image.ImageViewModel
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.password.change.ChangePasswordActivity
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity
import nu.veldezo.sportid.register.RegisterActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import session.AppSession
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/** The Sport ID screens as the settings open them, against the stub account service (stubs/server). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SportIdAccountTest : AppTest() {

    private fun openRegister(): Pair<MainActivity, RegisterActivity> {
        val main = openSettings()
        click(main.window.decorView, main.getString(R.string.settings_create_account))
        // next waits for the register activity that the click starts and returns it.
        return main to next(main, RegisterActivity::class.java)
    }

    /** Registers a new account through the register screen; its token is what the app keeps. */
    private fun register(register: RegisterActivity, email: String, password: String) {
        type(register, R.id.first_name, "Ann")
        type(register, R.id.last_name, "Lee")
        type(register, R.id.email, email)
        type(register, R.id.password, password)
        // Tapping the field opens the date picker. The day is then set on the dialog and confirmed
        // with its positive button.
        register.findViewById<nu.veldezo.shared.components.VeldezoInput>(R.id.date_of_birth).editText.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 0, 15) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(200)
        // The terms box must be ticked before registering.
        register.findViewById<CheckBox>(R.id.terms_check).performClick()
        register.findViewById<android.view.View>(R.id.register_button).performClick()
        settle()
    }

    /** Whether the stub account service lets [email] log in with [password] (a direct call, as another device would). */
    private fun serviceAccepts(email: String, password: String): Boolean =
        AppRun.request("POST", AppRun.server.sportIdUrl + "v1/auth/login", null, """{"email":"$email","password":"$password"}""").first == 200

    /**
     * nanoTime makes each call's email new, so registrations never meet an account left by another
     * test in the same stub service.
     */
    private fun uniqueEmail() = "runner${System.nanoTime()}@example.org"

    // The demo account logs in; back in the settings, the account's entries replace "Log in"
    @Test
    fun logsIn() {
        val main = openSettings()
        val login = AccountSteps.logIn(main)
        // The login screen reports success to the settings before returning to them.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals("demo@example.com", AppRun.server.sportId.user(AppSession.token)?.get("email"))
        returnTo(main, login)
        assertTrue(main.getString(R.string.settings_log_out) in AppRun.visibleTexts(main.window.decorView))
    }

    // A wrong password: the screen stays and shows the message of the service's 401 answer
    @Test
    fun wrongPasswordShowsTheServersError() {
        val login = AccountSteps.logIn(openSettings(), password = "not-the-password")
        assertFalse(login.isFinishing)
        assertTrue(texts(login).toString(), "These credentials do not match our records." in texts(login))
        // A refused login leaves the app with no token.
        assertNull(AppSession.token)
    }

    // Log out from the settings: the service revokes the token; the settings offer "Log in" again
    @Test
    fun logsOut() {
        val main = openSettings()
        returnTo(main, AccountSteps.logIn(main))
        val token = AppSession.token
        click(main.window.decorView, main.getString(R.string.settings_log_out))
        click(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(R.string.general_yes))
        settle()
        assertNull(AppSession.token)
        // The stub service no longer knows the old token, so it was revoked on the server, not
        // just dropped by the app.
        assertNull(AppRun.server.sportId.user(token))
        // Back to the timeline and into the settings again, as anonymous user
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        click(main.window.decorView, main.getString(R.string.timeline_updates_empty))
        settle()
        assertTrue(main.getString(R.string.settings_log_in) in AppRun.visibleTexts(main.window.decorView))
    }

    /**
     * JUnit builds a new instance for each test, so this holds the service's lifetime as it was
     * before the test ran.
     */
    private val tokenLifetime = AppRun.server.sportId.tokenLifetime

    /**
     * Puts the lifetime back even when a test fails after shortening it, so later tests get normal
     * tokens.
     */
    @After fun restoreTokenLifetime() {
        AppRun.server.sportId.tokenLifetime = tokenLifetime
    }

    /** The app's token gets older than the service's token lifetime: a token issued from now on lives a second. */
    private fun expireTheAppsToken() {
        // After 1.5 s the login token is older than the one-second lifetime set next (1500 ms >
        // 1000 ms), so the service already treats it as expired.
        Thread.sleep(1500)
        AppRun.server.sportId.tokenLifetime = Duration.ofSeconds(1)
    }

    /** Edit profile, then its name screen: [first] [last] saved to the account's profile on the platform. */
    private fun saveName(main: MainActivity, first: String, last: String) {
        click(main.window.decorView, main.getString(R.string.settings_edit_profile))
        settle()
        click(main.window.decorView, main.getString(R.string.settings_edit_profile_name))
        settle()
        type(main, R.id.first_name, first)
        type(main, R.id.last_name, last)
        main.findViewById<View>(R.id.save_button).performClick()
        settle()
    }

    // The token expires while logged in: the platform refuses it (401), the app refreshes it with the account service
    // and the job goes through with the new token
    @Test
    fun refreshesAnExpiredToken() {
        val main = openSettings()
        returnTo(main, AccountSteps.logIn(main))
        val expired = AppSession.token!!
        val profile = AppRun.server.platform.accountProfile(AppRun.server.sportId.accountId(expired)!!)!!
        val name = profile["first_name"] to profile["last_name"]
        expireTheAppsToken()
        // Confirms the platform refuses the old token before the app tries to use it.
        assertEquals(401, AppRun.request("GET", "profile", expired).first)
        saveName(main, "Ada", "Lovelace")
        AppRun.server.sportId.tokenLifetime = tokenLifetime
        assertEquals("Ada" to "Lovelace", profile["first_name"] to profile["last_name"])
        // The save went through with a new token from the refresh, not with the expired one.
        assertNotEquals(expired, AppSession.token)
        assertEquals("demo@example.com", AppRun.server.sportId.user(AppSession.token)?.get("email"))
        // The demo account's profile is shared with other tests: its name back
        profile["first_name"] = name.first
        profile["last_name"] = name.second
    }

    // Logged out elsewhere (the service revoked the token and its refresh token): once the token expires the refresh
    // is refused and the app logs out (SportId.logout: the stored token goes); the name is not saved
    @Test
    fun aRefusedRefreshLogsOut() {
        val main = openSettings()
        returnTo(main, AccountSteps.logIn(main))
        val token = AppSession.getStoredToken()!!
        val profile = AppRun.server.platform.accountProfile(AppRun.server.sportId.accountId(token.token)!!)!!
        val name = profile["first_name"]
        // The logout is sent straight to the service with both tokens, as another device would
        // send it, so the app itself doesn't know.
        assertEquals(200, AppRun.request("POST", AppRun.server.sportIdUrl + "v1/auth/logout", null,
            """{"token":"${token.token}","refresh_token":"${token.refreshToken}"}""").first)
        expireTheAppsToken()
        saveName(main, "Ada", "Lovelace")
        // The app logs out only after the platform's 401 and the refused refresh, so this waits
        // for that.
        AppRun.settleUntil { AppSession.token == null }
        assertNull(AppSession.token)
        // The refused refresh leaves the name as it was.
        assertEquals(name, profile["first_name"])
    }

    // A new account: the service keeps it (it logs in with its password) and the app holds its token
    @Test
    fun registersAnAccount() {
        val (main, register) = openRegister()
        val email = uniqueEmail()
        register(register, email, "secret-password")
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        assertEquals(email, AppRun.server.sportId.user(AppSession.token)?.get("email"))
        assertTrue(serviceAccepts(email, "secret-password"))
        returnTo(main, register)
    }

    // Back in the settings with a new account whose first onboarding part of the event is done (kept by the platform
    // meanwhile, as from another device): the settings retrieve its profile and the app goes on with the second part,
    // the profile setup. A new account: the demo account's event settings stay as the other tests expect them
    @Test
    fun signUpGoesOnWithTheOnboarding() {
        val (main, register) = openRegister()
        register(register, uniqueEmail(), "secret-password")
        // The event's first onboarding part is marked done on the platform before the settings get
        // the account back.
        assertEquals(200, AppRun.request("POST", "events/2/profile", AppSession.token, """{"event_settings": {"onboarded": 1}}""").first)
        returnTo(main, register)
        // The profile is fetched after returning to the settings, so this waits until navigation
        // reaches the profile setup.
        AppRun.settleUntil { main.navController.currentDestination?.id == R.id.profileSetupFragment }
        assertEquals(R.id.profileSetupFragment, main.navController.currentDestination?.id)
    }

    // The form's checks: empty fields, then a malformed email; nothing is sent while they fail
    @Test
    fun registerChecksTheForm() {
        val (_, register) = openRegister()
        register.findViewById<android.view.View>(R.id.register_button).performClick()
        settle(500)
        for (error in listOf(R.string.register_first_name_error_required, R.string.register_last_name_error_required,
                R.string.register_date_of_birth_error_required, R.string.register_email_error_required, R.string.register_password_error_required)) {
            assertTrue(register.getString(error), register.getString(error) in texts(register))
        }
        // This email has an "@" but is still refused as malformed.
        type(register, R.id.email, "ann@example")
        register.findViewById<android.view.View>(R.id.register_button).performClick()
        settle(500)
        assertTrue(register.getString(R.string.register_email_error_invalid) in texts(register))
        assertFalse(register.isFinishing)
        // No token means no account was registered while the checks failed.
        assertNull(AppSession.token)
    }

    // The privacy and terms links of the form open the event's pages
    @Test
    fun registerLinksOpenPrivacyAndTerms() {
        val (_, register) = openRegister()
        val terms = register.findViewById<TextView>(R.id.terms_text)
        // The spans come in text order, which is why privacy comes first in the expected list.
        val links = (terms.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // nextStartedActivity takes each started intent off the queue, so every link is matched
        // with the activity it started. A link that starts nothing gives null.
        val opened = links.map { link -> link.onClick(terms); shadowOf(register).nextStartedActivity?.data?.toString() }
        assertEquals(listOf(ActiveEvent.privacyPolicyUrl, ActiveEvent.termsUrl), opened)
    }

    // Forgot password from the login screen: the service takes the request and the screen says the email is sent
    @Test
    fun requestsAPasswordReset() {
        val main = openSettings()
        click(main.window.decorView, main.getString(R.string.settings_log_in))
        val login = next(main, LoginActivity::class.java)
        login.findViewById<android.view.View>(R.id.forgot_password_button).performClick()
        val forgot = next(login, ForgotPasswordActivity::class.java)
        type(forgot, R.id.email, "demo@example.com")
        forgot.findViewById<android.view.View>(R.id.reset_button).performClick()
        settle()
        assertTrue(texts(forgot).toString(), forgot.getString(R.string.email_sent) in texts(forgot))
        assertTrue(forgot.isFinishing)
    }

    // Change password (the graph's action to its screen), for a new account: the service takes the new password only
    @Test
    fun changesThePassword() {
        val (main, register) = openRegister()
        val email = uniqueEmail()
        register(register, email, "first-password")
        returnTo(main, register)
        main.navController.navigate(R.id.action_global_changePasswordActivity)
        val change = next(main, ChangePasswordActivity::class.java)
        type(change, R.id.current_password, "wrong-password")
        type(change, R.id.new_password, "second-password")
        change.findViewById<android.view.View>(R.id.save_button).performClick()
        settle()
        // The wrong current password is refused, and the new one is not accepted.
        assertTrue(change.getString(R.string.sportid_current_password_error) in texts(change))
        type(change, R.id.current_password, "first-password")
        change.findViewById<android.view.View>(R.id.save_button).performClick()
        settle()
        assertTrue(change.isFinishing)
        assertTrue(serviceAccepts(email, "second-password"))
        assertFalse(serviceAccepts(email, "first-password"))
    }

    // The image tests decode the picked image as Android does (ImageView.setImageURI's ImageDecoder): native graphics

    /** A file in the phone's gallery: a small PNG (40 x 30), or one that only claims to be an image. */
    private fun galleryFile(image: Boolean): File = File.createTempFile("gallery", ".png").apply {
        // The file is removed when the JVM exits.
        deleteOnExit()
        // The PNG's exact bytes are what the upload test compares with what the service stores.
        if (image) ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB).apply { setRGB(5, 5, 0xff8800) }, "png", this)
        else writeText("not an image")
    }

    /** A new account's image screen (the graph's action: nothing in the app leads to it yet), and [file] picked from the gallery. */
    private fun pickProfileImage(file: File): ImageActivity {
        val (main, register) = openRegister()
        register(register, uniqueEmail(), "secret-password")
        returnTo(main, register)
        main.navController.navigate(R.id.action_global_imageActivity, bundleOf("type" to ImageViewModel.Type.ACCOUNT))
        val image = next(main, ImageActivity::class.java)
        // The circle asks: a photo or the gallery; the gallery asks for the storage permission, which the user grants
        image.findViewById<View>(R.id.circle_overlay).performClick()
        click(ShadowDialog.getLatestDialog().window!!.decorView, image.getString(R.string.choose_from_gallery))
        // The permission result is delivered by hand. The zeros in the IntArray are
        // PackageManager.PERMISSION_GRANTED for each permission asked.
        val asked = shadowOf(image).lastRequestedPermission
        shadowOf(image.application).grantPermissions(*asked.requestedPermissions)
        image.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // The gallery answers the picker's intent with the file's uri, as Android hands a result back
        val pick = shadowOf(image).nextStartedActivityForResult
        // Confirms the picker asks for any image type through a content request before answering
        // it.
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.intent.action to pick.intent.type)
        // The file's uri comes back as the result of that same intent, as the gallery would return
        // it.
        shadowOf(image).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        settle(500)
        return image
    }

    // The picked image shows on the image screen; "Save picture" uploads it to the account and the screen closes
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun picksAndUploadsAProfileImage() {
        val file = galleryFile(image = true)
        val image = pickProfileImage(file)
        // If the avatar is hidden, takeIf gives null and the cast fails, so the test fails here.
        val shown = (image.findViewById<ImageView>(R.id.avatar).takeIf { it.isShown }?.drawable as BitmapDrawable).bitmap
        // 40 x 30, the gallery file's size: the image is shown without scaling.
        assertEquals(40 to 30, shown.width to shown.height)
        assertTrue(image.getString(R.string.upload_avatar_title_changed) in texts(image))
        click(image.window.decorView, image.getString(R.string.upload_avatar_submit))
        settle()
        assertTrue(image.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(image).resultCode)
        val avatar = (AppRun.server.sportId.user(AppSession.token)!!["avatar"] as Map<*, *>)["thumbnail"] as String
        // The stored thumbnail has the same bytes as the file, so the upload left the image
        // unchanged.
        assertArrayEquals(file.readBytes(), URL(avatar).readBytes())
    }

    // The service refuses a file that is no image: the screen stays and says the picture could not be uploaded
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRefusedProfileImageShowsTheError() {
        val image = pickProfileImage(galleryFile(image = false))
        click(image.window.decorView, image.getString(R.string.upload_avatar_submit))
        settle()
        assertFalse(image.isFinishing)
        assertTrue(texts(image).toString(), image.getString(R.string.upload_image_error_failure) in texts(image))
        // A refused upload leaves the account without a thumbnail.
        assertNull((AppRun.server.sportId.user(AppSession.token)!!["avatar"] as Map<*, *>)["thumbnail"])
    }
}
