package nu.veldezo.eventapp

import android.view.View
import app.imageloader.ActionGlobalEmailValidationFragment
import app.imageloader.ActionGlobalValteBex
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.eventapp.AccountSteps.eventLink
import nu.veldezo.eventapp.AccountSteps.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The pin code screen (ValteBex) and the email validation screen, opened by the Directions the app uses. */
@RunWith(RobolectricTestRunner::class)
class ProfilePinCodeTest : AppTest() {

    /**
     * Finds 105 as a JSON id anywhere in the answer; \b keeps an id such as 1050 from matching.
     */
    private fun following105() = Regex("\"id\"\\s*:\\s*105\\b").containsMatchIn(AppRun.request("GET", "events/1/following").second)

    @After
    fun unfollow() {
        // The server is shared by the JVM's tests; unfollows even when the test never followed.
        AppRun.request("POST", "events/1/following/105/unfollow")
    }

    private fun enter(main: MainActivity, pin: String) {
        val digits = listOf(R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6, R.id.digit7, R.id.digit8, R.id.digit9)
        // Each character minus '0' indexes the keypad: '4' - '0' = 4.
        pin.forEach { main.findViewById<View>(digits[it - '0']).performClick() }
        settle()
    }

    // Participant 105 of event 1 is private: a wrong pin code is refused, the participant's own one follows them
    @Test
    fun pinCodeFollowsAPrivateParticipant() {
        val main = AppRun.launch(AppRun.intent(eventLink(1)))
        main.navController.navigate(ActionGlobalValteBex(105))
        settle()
        assertEquals(R.id.valteBexFragment, main.navController.currentDestination?.id)
        enter(main, "1111")
        // A wrong pin keeps the pin screen open.
        assertEquals(R.id.valteBexFragment, main.navController.currentDestination?.id)
        assertFalse(following105())
        enter(main, "4321")
        assertTrue(following105())
        // The right pin leaves the screen for the timeline.
        assertEquals(R.id.timeline, main.navController.currentDestination?.id)
    }

    // Email validation after registering: the screen shows the address; "resend" asks Sport ID again and closes
    @Test
    fun emailValidationResendsTheMail() {
        val main = AppRun.launch(AppRun.intent(eventLink(2)))
        main.navController.navigate(ActionGlobalEmailValidationFragment("demo@example.com"))
        settle()
        assertTrue("demo@example.com" in AppRun.visibleTexts(main.window.decorView))
        main.findViewById<View>(R.id.resend_button).performClick()
        settle()
        // Resend closes the screen, back to the timeline.
        assertEquals(R.id.timeline, main.navController.currentDestination?.id)
    }

    // An address that Sport ID doesn't know: the screen stays
    @Test
    fun emailValidationStaysForAnUnknownAddress() {
        val main = AppRun.launch(AppRun.intent(eventLink(2)))
        main.navController.navigate(ActionGlobalEmailValidationFragment("nobody@example.org"))
        settle()
        main.findViewById<View>(R.id.resend_button).performClick()
        settle()
        // For an address Sport ID doesn't know, the screen stays open.
        assertEquals(R.id.emailValidationFragment, main.navController.currentDestination?.id)
    }
}
