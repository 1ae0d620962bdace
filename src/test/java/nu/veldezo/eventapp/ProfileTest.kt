package nu.veldezo.eventapp

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.eventapp.AccountSteps.eventLink
import nu.veldezo.eventapp.AccountSteps.returnTo
import nu.veldezo.eventapp.AccountSteps.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import session.AppSession

/** The profile tab of the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : AppTest() {
    /**
     * Stays null when the test gets no token, and the teardown then deletes nothing.
     */
    private var token: String? = null

    @After
    fun deleteProfile() {
        if (token != null) AppRun.request("DELETE", "profile", token)
    }

    /** The app on event 1's timeline, then its profile tab as the user taps it. */
    private fun openProfile(): MainActivity {
        val main = AppRun.launch(AppRun.intent(eventLink(1)))
        main.findViewById<android.view.View>(R.id.profile).performClick()
        AppRun.settle()
        return main
    }

    /** The anonymous profile's "Log in" with the demo account, then the account's profile (as the profile setup
     *  makes it) on the server; the profile tab opened again loads it. */
    private fun logIn(main: MainActivity) {
        val login = AccountSteps.logIn(main)
        returnTo(main, login)
        token = AppSession.token
        // A profile with a name only; without one on the server the tab has no account profile to
        // load.
        assertEquals(200, AppRun.request("POST", "profile", token, "{\"first_name\": \"Demo\", \"last_name\": \"Runner\"}").first)
        // Timeline, then profile again, so the tab reloads and finds the profile just made.
        main.findViewById<android.view.View>(R.id.timeline).performClick()
        main.findViewById<android.view.View>(R.id.profile).performClick()
        // The followers label shows only on the account's profile, so it marks the load as done.
        AppRun.settleUntil { main.getString(R.string.profile_followers) in texts(main) }
    }

    // Without an account the profile tab shows the tour with "Create account" and "Log in"; logged in with the demo
    // account, it shows the account's profile with its following and followers counts
    @Test
    fun profileTabShowsTheAnonymousThenTheAccountsProfile() {
        val main = openProfile()
        assertEquals(R.id.profile, main.navController.currentDestination?.id)
        assertTrue(texts(main).toString(), main.getString(R.string.settings_create_account) in texts(main))
        logIn(main)
        assertTrue(texts(main).toString(), main.getString(R.string.profile_following) in texts(main))
    }

    // The demo account's event profile links start number 1103, whose participant is running event 1's race (under way):
    // logged in, the event profile shows her start, as the server gives it, under "Activity"
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    fun eventProfileShowsItsParticipantsActivity() {
        // The account's event profile is made first, so that the app's own load after its login finds it onboarded
        token = AccountSteps.demoAccountToken()
        // Onboarded 2 means setup is done, so logging in opens the profile itself and not the
        // setup wizard.
        assertEquals(200, AppRun.request("POST", "events/1/profile", token,
            "{\"event_settings\": {\"role\": \"participant\", \"onboarded\": 2, \"start_number\": \"1103\"}}").first)
        try {
            val main = openProfile()
            logIn(main)
            val activity = listOf(main.getString(R.string.profile_activity), "Chloe Martin started")
            // The activity loads after the profile itself, so both texts are waited for.
            AppRun.settleUntil { activity.all { it in texts(main) } }
            assertTrue(texts(main).toString(), activity.all { it in texts(main) })
        } finally {
            // In a finally block, so start number 1103 is unlinked from the demo account even when
            // an assertion fails.
            AppRun.request("PUT", "events/1/profile/unlink", token)
        }
    }
}
