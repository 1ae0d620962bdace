package nu.veldezo.eventapp

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The rankings of event 1 (stubs/server/sample-data.json: race 10K, rankings Overall and Women), from the event's tab. */
@RunWith(RobolectricTestRunner::class)
class RankingsTest : AppTest() {
    private fun openRankings(): MainActivity {
        // The share link opens the app on event 1 directly.
        val main = AppRun.launch(AppRun.intent(Uri.parse("https://share.events-platform.example/tracx/event?event_id=1")))
        main.findViewById<View>(R.id.ranking_list).performClick()
        AppRun.settle()
        assertEquals(R.id.ranking_list, main.navController.currentDestination?.id)
        return main
    }

    private val people = setOf("Eva Visser", "Finn Smit", "Greta Meyer")
    /**
     * Daan Bakker is in the set so that, were he ranked before a finisher, the first three names
     * would show it.
     */
    private val tenK = setOf("Anna de Vries", "Bram Jansen", "Chloe Martin", "Daan Bakker")

    private fun texts(main: MainActivity) = AppRun.visibleTexts(main.window.decorView)

    private fun click(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        AppRun.settle()
    }

    @Test
    fun rankingsOfARaceAndOfTheRankingAndRaceThatArePicked() {
        val main = openRankings()
        // A race of event 1 (the Half marathon, live) and its first ranking, Overall: its participants in order
        assertTrue(texts(main).toString(), texts(main).containsAll(listOf("Half marathon", "Live", "Overall", "Women")))
        // The list is compared in order: the ranking's order is under test.
        assertEquals(listOf("Eva Visser", "Finn Smit", "Greta Meyer"), texts(main).filter { it in people })
        // Picking the Women ranking shows its results only
        main.findViewById<RecyclerView>(R.id.ranking_recycler).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The Women ranking sits at adapter position 1, after Overall.
        AppRun.settle()
        assertEquals(listOf("Eva Visser", "Greta Meyer"), texts(main).filter { it in people })
        // Picking the 10K in the race list shows its ranking: finished participants first, by time
        click(main, R.id.race_container)
        // The race list is a bottom sheet among the nav host's child fragments.
        val sheet = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<RaceListBottomSheetFragment>().single()
        val races = sheet.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The sheet lays out one row at a time on the host: scroll to each until the 10K's shows
        (0 until races.adapter!!.itemCount).firstNotNullOf { position ->
            races.scrollToPosition(position)
            // A settle after each scroll lets the row be bound before its texts are read. If no
            // row starts with "10K", firstNotNullOf throws.
            AppRun.settle(200)
            (0 until races.childCount).map { races.getChildAt(it) }.firstOrNull { AppRun.visibleTexts(it).any { t -> t.startsWith("10K") } }
        }.performClick()
        AppRun.settle()
        assertTrue(texts(main).toString(), "10K" in texts(main))
        // Only the first three are checked: the finished participants, in order of time.
        assertEquals(listOf("Anna de Vries", "Bram Jansen", "Chloe Martin"), texts(main).filter { it in tenK }.take(3))
    }

    @Test
    fun searchInARankingShowsTheParticipantsThatMatch() {
        val main = openRankings()
        click(main, R.id.search_button)
        assertEquals(R.id.searchRankingFragment, main.navController.currentDestination?.id)
        assertEquals(people.toList(), texts(main).filter { it in people })
        main.findViewById<EditText>(R.id.search_bar).setText("gre")
        // Half a second on the main looper's clock lets the typing pause pass; without it the list
        // stays unfiltered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the search waits for the typing to pause
        AppRun.settle()
        assertEquals(listOf("Greta Meyer"), texts(main).filter { it in people })
        // A query that no one matches: the empty state
        main.findViewById<EditText>(R.id.search_bar).setText("xyz")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        AppRun.settle()
        // The empty state's text shows and none of the ranking's names remain.
        assertTrue(texts(main).toString(), "No results yet" in texts(main) && texts(main).none { it in people })
    }

    @Test
    fun theInfoButtonOpensTheRankingInfoSheet() {
        val main = openRankings()
        click(main, R.id.info_button)
        assertEquals(R.id.rankingInfoBottomSheetFragment, main.navController.currentDestination?.id)
    }
}
