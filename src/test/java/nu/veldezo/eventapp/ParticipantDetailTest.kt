/*
 * Opens event 1's participant detail sheet for runners before their start, during the race and
 * after finishing, and checks what each state shows. The openDetail helper searches for the
 * participant, asserts the detail destination and waits for the dialog's part to load. One test
 * follows Share result to the chooser and checks the shared image file, and another pages through
 * Find participants with a small page size. Page size is shared server state, so it is set back to
 * 20 in a finally block.
 */
package nu.veldezo.eventapp

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Json
import java.io.File
import java.time.Duration
import java.time.ZonedDateTime

/** The participant detail sheet's before, during and after parts, sharing a result, and paging (event 1). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ParticipantDetailTest : AppTest() {

    @Test
    fun beforeTheStartTheDetailCountsDownToTheStart() {
        val sheet = openDetail(People.openEvent1(), "Peeters", "Ivo Peeters")
        // The data set's dates move along with today: the start the server keeps, two days ahead
        @Suppress("UNCHECKED_CAST")
        val start = (Json.parse(People.api("GET", "events/1/participants/115")!!) as Map<String, Any?>)["start"] as String
        // toDays drops the remainder, so a start 47 hours 59 minutes away counts as 1 day, not 2.
        val days = Duration.between(ZonedDateTime.now(), ZonedDateTime.parse(start)).toDays()
        assertEquals(days.toString(), sheet.findViewById<TextView>(R.id.days_count).text.toString())
        // The label uses the plural form for that same count, such as the one form for 1 and the
        // other form for 2.
        assertEquals(sheet.resources.getQuantityString(R.plurals.general_unit_days, days.toInt()),
            sheet.findViewById<TextView>(R.id.days_label).text.toString())
        // matches requires the whole text to be hours, minutes and seconds of two digits each.
        assertTrue(Regex("\\d\\d:\\d\\d:\\d\\d").matches(sheet.findViewById<TextView>(R.id.remaining_time).text))
    }

    @Test
    fun duringTheRaceTheDetailShowsPositionsStatsAndSplits() {
        val sheet = openDetail(People.openEvent1(), "Martin", "Chloe Martin")
        val texts = AppRun.visibleTexts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf("Distance", "Average pace", "Expected finish time",
            "of 4 participants", "of 2 women", "Halfway")))
        // The live time since the start, counted on by the part
        assertTrue(sheet.findViewById<TextView>(R.id.subtitle).text.isNotEmpty())
    }

    @Test
    fun afterTheRaceTheDetailShowsTheResultAndSplits() {
        val sheet = openDetail(People.openEvent1(), "Jansen", "Bram Jansen")
        val texts = AppRun.visibleTexts(sheet)
        assertTrue(texts.toString(), texts.containsAll(listOf("0:51:40", "Finish time", "Halfway", "Finish", "Share result")))
    }

    @Test
    fun shareAResultFromTheDetail() {
        val main = People.openEvent1()
        People.click(openDetail(main, "Jansen", "Bram Jansen"), "Share result")
        assertEquals(R.id.shareResultFragment, main.navController.currentDestination?.id)
        AppRun.settleUntil { main.findViewById<View>(R.id.share_button).isEnabled }
        People.click(main.window.decorView, "Share")
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, and that intent's stream extra is the shared image's
        // content URI.
        val image = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${main.packageName}.fileprovider", image.authority)
        // The URI's last segment names a file in the cache's images folder, and that file must not
        // be empty.
        assertTrue(File(File(main.cacheDir, "images"), image.lastPathSegment!!).length() > 0)
    }

    @Test
    fun findParticipantsLoadsTheNextPage() {
        AppRun.server.perPage = 3
        try {
            val main = People.openEvent1()
            People.click(main.window.decorView, "Find participants")
            // The first page's three, then the loading row asks for the next three, and again (it stays on screen) for
            // the last two; then it goes
            AppRun.settleUntil { "Ivo Peeters" in People.names(main) }
            // With three per page, the eight participants come in pages of 3, 3 and 2, listed
            // after the event's own name.
            assertEquals(listOf("Utrecht City Run", "Anna de Vries", "Bram Jansen", "Chloe Martin", "Daan Bakker",
                "Eva Visser", "Finn Smit", "Greta Meyer", "Ivo Peeters"), People.names(main))
            AppRun.settle()
            // After one more settle, no progress bar may still be shown, meaning no further page
            // is being loaded.
            assertEquals(null, AppRun.find(main.window.decorView) { it.id == R.id.progress_bar && it.isShown })
        } finally {
            AppRun.server.perPage = 20
        }
    }

    /** Finds the participant by [query] in Find participants and opens their detail sheet; its part loaded. */
    private fun openDetail(main: MainActivity, query: String, name: String): View {
        People.searchAndOpen(main, query, name)
        assertEquals(R.id.participantDetailBottomSheetFragment, main.navController.currentDestination?.id)
        // Waits up to 5000 ms for a view with either id in the dialog, since the sheet's parts
        // differ in which of the two they have.
        AppRun.settleUntil(5000) { AppRun.find(People.dialog()) { it.id == R.id.splits_start_time || it.id == R.id.days_count } != null }
        People.settle()
        return People.dialog()
    }
}
