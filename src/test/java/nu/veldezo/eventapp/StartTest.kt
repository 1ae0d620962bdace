/*
 * Launches the app through AppRun against the stub event platform and checks four paths: the
 * bottom tabs of an event opened from a link, the first-start onboarding and the role it stores in
 * AppPreferences, the circuit-breaker dialog while the server sheds load, and a shared link
 * selecting its event. Each test makes its own launch, and the only server state one changes is
 * the sheddingLoad flag, which its finally block puts back.
 */
package nu.veldezo.eventapp

import android.net.Uri
import nu.veldezo.event_core.components.EventInput
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment
import androidx.core.view.children
import app.preferences.AppPreferences
import nu.veldezo.event_core.data.model.ProfileRole
import eventapp.ActiveEvent
import com.mylaps.eventapp.westminster.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app from its launcher activity against the stub event platform (stubs/server/sample-data.json). */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    /**
     * Share link for event 1; aSharedLinkOpensItsEvent uses the same form with event_id=2.
     */
    private val event1 = Uri.parse("https://share.events-platform.example/tracx/event?event_id=1")

    @Test
    fun mainActivityShowsTheTabsOfTheEventsFeatures() {
        val main = AppRun.launch(AppRun.intent(event1))
        // Event 1 offers live tracking, rankings, GPS tracking and profiles
        assertEquals(listOf(R.id.timeline, R.id.explore, R.id.tracking, R.id.ranking_list, R.id.profile),
            main.binding.bottomNav.menu.children.map { it.itemId }.toList())
    }

    @Test
    fun firstStartRunsOnboardingAndKeepsWhatItSets() {
        val main = AppRun.launch()
        AppRun.click(main, "Berlin Triathlon")
        // The first visit of the event's timeline shows the welcome; onboarding starts when the user comes back
        main.onBackPressedDispatcher.onBackPressed()
        // Lets the back navigation finish before the current destination is read.
        AppRun.settle()
        assertEquals(R.id.onboardingRoleFragment, main.navController.currentDestination?.id)
        AppRun.click(main, "Participant")
        AppRun.click(main, "Next")
        assertEquals(R.id.onboardingAnonymousNameFragment, main.navController.currentDestination?.id)
        main.findViewById<EventInput>(R.id.name).editText.setText("Runner 42")
        AppRun.click(main, "Start")
        assertEquals(ProfileRole.PARTICIPANT, AppPreferences.selectedRole)
        // Back on the event's timeline, with onboarding gone from the back stack
        main.navController.getBackStackEntry(R.id.timeline)
        // getBackStackEntry throws when the destination is not on the back stack, so a failed
        // runCatching proves onboarding was popped, while the unchecked call above would throw if
        // the timeline were missing.
        assertTrue(runCatching { main.navController.getBackStackEntry(R.id.onboardingRoleFragment) }.isFailure)
    }

    @Test
    fun anOverloadedPlatformShowsTheCircuitBreakerAndTheUserCanCloseTheApp() {
        // Set before the launch so the app's first requests already meet the overloaded server;
        // the finally resets it so tests that follow do not start against it.
        AppRun.server.sheddingLoad = true
        try {
            val main = AppRun.launch()
            // The dialog lives among the child fragments of the primary navigation fragment;
            // last() takes the newest if more than one was added.
            val dialog = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<CircuitBreakerDialogFragment>().last()
            dialog.binding.closeAppButton.performClick()
            // Gives the close button's finish time to run before isFinishing is checked.
            AppRun.settle(500)
            assertTrue(main.isFinishing)
        } finally {
            AppRun.server.sheddingLoad = false
        }
    }

    @Test
    fun aSharedLinkOpensItsEvent() {
        val main = AppRun.launch(AppRun.intent(Uri.parse("https://share.events-platform.example/tracx/event?event_id=2")))
        // The event id is held as a Long, so 2L rather than 2.
        assertEquals(2L, ActiveEvent.currentEventLiveData.value?.eventId)
    }
}
