package nu.veldezo.eventapp

import android.net.Uri
import androidx.core.view.children
import eventapp.ActiveEvent
import com.mylaps.eventapp.westminster.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app from its launcher activity against the stub event platform (stubs/server/sample-data.json). */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    private val event1 = Uri.parse("https://share.events-platform.example/tracx/event?event_id=1")

    @Test
    fun mainActivityShowsTheTabsOfTheEventsFeatures() {
        val main = AppRun.launch(AppRun.intent(event1))
        // Event 1 offers live tracking, rankings, GPS tracking and profiles
        assertEquals(listOf(R.id.timeline, R.id.explore, R.id.tracking, R.id.ranking_list, R.id.profile),
            main.binding.bottomNav.menu.children.map { it.itemId }.toList())
    }

    @Test
    fun aSharedLinkOpensItsEvent() {
        val main = AppRun.launch(AppRun.intent(Uri.parse("https://share.events-platform.example/tracx/event?event_id=2")))
        assertEquals(2L, ActiveEvent.currentEventLiveData.value?.eventId)
    }
}
