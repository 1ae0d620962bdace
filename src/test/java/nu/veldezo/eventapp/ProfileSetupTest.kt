package nu.veldezo.eventapp

import android.Manifest
import android.animation.ValueAnimator
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupLiveTrackingFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupPrivacyFragment
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment
import nu.veldezo.eventapp.AccountSteps.eventLink
import nu.veldezo.eventapp.AccountSteps.returnTo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AppSession

/** The profile setup wizard, as a logged-in user whose profile for event 1 is not set up yet reaches it
 *  from the profile tab; each step's choice is kept by the platform before the wizard goes on. */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest : AppTest() {
    private var token: String? = null

    /** What the platform keeps of the account's profile for event 1. */
    private fun kept() = JSONObject(AppRun.request("GET", "events/1/profile", token).second)
    private fun settings() = kept().getJSONObject("event_settings")

    @After
    fun deleteProfile() {
        if (token != null) AppRun.request("DELETE", "profile", token)
    }

    /** The app on event 1, its profile tab, "Log in" with the demo account. The account has a profile with a photo
     *  and the start number of a participant who has not finished, whose first part of event 1's onboarding is done; the profile tab opened again leads into the setup. */
    private fun logInToTheSetup(): MainActivity {
        // The profile is made before the app logs in (as on another device), so the profile that the app stores has its photo
        val demo = AccountSteps.demoAccountToken()
        assertEquals(200, AppRun.request("POST", "profile", demo, "{\"first_name\": \"Demo\", \"last_name\": \"Runner\", \"avatar_url\": \"${AppRun.server.apiUrl}files/demo.png\"}").first)
        assertEquals(200, AppRun.request("POST", "events/1/profile", demo, "{\"event_settings\": {\"onboarded\": 1, \"start_number\": \"1104\"}}").first)
        val main = AppRun.launch(AppRun.intent(eventLink(1)))
        main.findViewById<View>(R.id.profile).performClick()
        AppRun.settle()
        val login = AccountSteps.logIn(main)
        returnTo(main, login)
        token = AppSession.token
        // Animators end at once: an endless one (e.g. a finish celebration's confetti) keeps the host's looper busy
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        main.findViewById<View>(R.id.timeline).performClick()
        AppRun.settle()
        main.findViewById<View>(R.id.profile).performClick()
        AppRun.settleUntil { main.navController.currentDestination?.id == R.id.profileSetupFragment && page(main) != null }
        assertEquals(R.id.profileSetupFragment, main.navController.currentDestination?.id)
        return main
    }

    private fun setup(main: MainActivity): ProfileSetupFragment =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ProfileSetupFragment>().single()

    /** The page the wizard shows (ViewPager2's fragments are tagged "f" and their position). */
    private fun page(main: MainActivity): Fragment? = runCatching {
        val setup = setup(main)
        setup.childFragmentManager.findFragmentByTag("f" + setup.requireView().findViewById<ViewPager2>(R.id.pager).currentItem)
    }.getOrNull()

    private fun tap(main: MainActivity, id: Int) {
        page(main)!!.requireView().findViewById<View>(id).performClick()
        AppRun.settle()
    }

    private inline fun <reified T : Fragment> assertPage(main: MainActivity) {
        AppRun.settleUntil { page(main) is T }
        assertTrue("page ${page(main)}", page(main) is T)
    }

    // A participant (whose start number is known): notifications (as the device's channels stand), role, live tracking, GPS and
    // privacy, each kept on the platform as it is passed; the finish marks event 1's onboarding done and shows the
    // profile to share, whose "Finish" leaves the setup
    @Test
    fun aParticipantGoesThroughEveryStepAndThePlatformKeepsEach() {
        // The device: live tracking notifications turned off, location on and allowed
        val app = RuntimeEnvironment.getApplication()
        app.getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel("live_tracking", "Live tracking", NotificationManager.IMPORTANCE_NONE))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val main = logInToTheSetup()

        assertPage<ProfileSetupNotificationsFragment>(main)
        tap(main, R.id.next_button)
        assertEquals(true, settings().getBoolean("general_updates"))
        assertEquals(false, settings().getBoolean("live_tracking_updates"))

        assertPage<ProfileSetupRoleFragment>(main)
        tap(main, R.id.participant_toggle_view)
        tap(main, R.id.next_button)
        assertEquals("participant", settings().getString("role"))

        assertPage<ProfileSetupLiveTrackingFragment>(main)
        tap(main, R.id.continue_button)

        assertPage<ProfileSetupGpsFragment>(main)
        AppRun.settleUntil { settings().getBoolean("gps_enabled") }
        assertEquals(true, settings().getBoolean("gps_enabled"))
        tap(main, R.id.enable_gps_button)

        assertPage<ProfileSetupPrivacyFragment>(main)
        tap(main, R.id.public_button)
        AppRun.settleUntil { main.navController.currentDestination?.id == R.id.profileSetupShareProfileFragment }
        assertEquals(R.id.profileSetupShareProfileFragment, main.navController.currentDestination?.id)
        assertEquals(false, kept().getBoolean("is_private"))
        assertEquals(2, settings().getInt("onboarded"))
        assertTrue(AccountSteps.texts(main).toString(), "Demo Runner" in AccountSteps.texts(main))

        AppRun.click(main, main.getString(R.string.general_finish))
        assertEquals(R.id.profile, main.navController.currentDestination?.id)
    }

    // A notification switch flipped on its page is what the platform keeps
    @Test
    fun aFlippedNotificationSwitchIsKept() {
        val main = logInToTheSetup()
        assertPage<ProfileSetupNotificationsFragment>(main)
        page(main)!!.requireView().findViewById<View>(R.id.general_updates).findViewById<View>(R.id.toggle).performClick()
        tap(main, R.id.next_button)
        assertEquals(false, settings().getBoolean("general_updates"))
    }

    // A step whose choice the platform does not keep (here the account's profile is gone) stays on its page
    @Test
    fun aStepWhoseSaveFailsStaysOnItsPage() {
        val main = logInToTheSetup()
        assertPage<ProfileSetupNotificationsFragment>(main)
        assertEquals(204, AppRun.request("DELETE", "profile", token).first)
        tap(main, R.id.next_button)
        AppRun.settle()
        assertTrue("page ${page(main)}", page(main) is ProfileSetupNotificationsFragment)
        assertEquals(R.id.profileSetupFragment, main.navController.currentDestination?.id)
        assertEquals(403, AppRun.request("GET", "events/1/profile", token).first)
    }
}
