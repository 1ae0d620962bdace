/*
 * Checks that a timeline update opens its article sheet, and that a race timetable seen once still
 * opens when the server is set to shed load. The openTimetable helper returns to the timeline,
 * goes through a programme shortcut, settles, taps the race and asserts the timetable destination.
 * The server's sheddingLoad flag is shared by the JVM's tests, so it is cleared in a finally
 * block.
 */
package nu.veldezo.eventapp

import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.ListShortcut
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An article opened from the event's timeline; the timetable of each race kept on the device. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ArticlesTimetableTest : AppTest() {

    @Test
    fun anUpdateOnTheTimelineOpensItsArticle() {
        val main = People.openEvent1()
        People.click(main.window.decorView, "Weather update")
        assertEquals(R.id.articleBottomSheetFragment, main.navController.currentDestination?.id)
        assertTrue(EventSteps.texts(main).any { "Bring sunscreen." in it })
    }

    @Test
    fun aRacesTimetableOpensFromTheDeviceWhenThePlatformDoesNotAnswer() {
        val main = EventSteps.openEvent("Utrecht City Run")
        openTimetable(main, "10K")
        // Both timetables are opened while the server still answers, before the flag is set.
        openTimetable(main, "Half marathon")
        AppRun.server.sheddingLoad = true
        try {
            openTimetable(main, "10K")
            val texts = EventSteps.texts(main)
            // The Half marathon text must be absent, so the screen shown is the 10K's and not one
            // left from an earlier opening.
            assertTrue(texts.toString(), "Start 10K" in texts && "Start Half marathon" !in texts)
        } finally {
            AppRun.server.sheddingLoad = false
        }
    }

    /** From the timeline, the programme shortcut, then the race: its timetable; back to the timeline first. */
    private fun openTimetable(main: MainActivity, race: String) {
        // Passing false keeps the timeline and pops everything above it, so each call starts from
        // the same screen.
        main.navController.popBackStack(R.id.timeline, false)
        main.navController.navigate(ListShortcut(3, null, "program", "Programme", null, null).toNavDirections()!!)
        EventSteps.settle()
        EventSteps.click(main, race)
        assertEquals(R.id.timetableFragment, main.navController.currentDestination?.id)
    }
}
