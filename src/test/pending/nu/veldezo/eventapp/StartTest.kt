package nu.veldezo.eventapp

import android.net.Uri
import android.widget.EditText
import androidx.core.view.children
import app.preferences.AppPreferences
import eventapp.ActiveEvent
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.ProfileRole
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app from its launcher activity against the stub event platform (stubs/server/sample-data.json). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val event1 = Uri.parse("https://share.events-platform.example/tracx/event?event_id=1")

    @Test
    fun mainActivityShowsTheTabsOfTheEventsFeatures() {
        AppRun.server
        val main = AppRun.launch(AppRun.intent(event1))
        // Event 1 offers live tracking, rankings, GPS tracking and profiles
        assertEquals(listOf(R.id.timeline, R.id.explore, R.id.tracking, R.id.ranking_list, R.id.profile),
            main.binding.bottomNav.menu.children.map { it.itemId }.toList())
    }

    @Test
    fun firstStartRunsOnboardingAndKeepsWhatItSets() {
        AppRun.server
        val main = AppRun.launch(AppRun.intent(event1))
        assertEquals(R.id.onboardingRoleFragment, main.navController.currentDestination?.id)
        main.findViewById<android.view.View>(R.id.participant_toggle_view).performClick()
        main.findViewById<android.view.View>(R.id.next_button).performClick()
        AppRun.settle(500)
        assertEquals(R.id.onboardingAnonymousNameFragment, main.navController.currentDestination?.id)
        main.findViewById<android.view.View>(R.id.name).findViewById<EditText>(R.id.edit_text).setText("Runner 42")
        main.findViewById<android.view.View>(R.id.start_button).performClick()
        AppRun.settle()
        assertEquals(ProfileRole.Participant, AppPreferences.getSelectedRole())
        assertEquals(R.id.timeline, main.navController.currentDestination?.id)
    }

    @Test
    fun aSharedLinkOpensItsEvent() {
        AppRun.server
        val main = AppRun.launch(AppRun.intent(Uri.parse("https://share.events-platform.example/tracx/event?event_id=2")))
        assertEquals(2L, ActiveEvent.currentEventLiveData.value?.eventId)
    }
}
