package nu.veldezo.eventapp

import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rankings of event 1 (stubs/server/sample-data.json: race 10K, rankings Overall and Women), from the event's tab. */
@RunWith(RobolectricTestRunner::class)
class RankingsTest : AppTest() {
    // The application of the next test initializes Firebase again, in the same JVM
    @After
    fun clearFirebase() = FirebaseApp.clearInstancesForTest()

    private fun openRankings(): MainActivity {
        val main = AppRun.launch(AppRun.intent(Uri.parse("https://share.events-platform.example/tracx/event?event_id=1")))
        main.findViewById<View>(R.id.ranking_list).performClick()
        AppRun.settle()
        assertEquals(R.id.ranking_list, main.navController.currentDestination?.id)
        return main
    }

    private val people = setOf("Eva Visser", "Finn Smit", "Greta Meyer")

    private fun texts(main: MainActivity) = AppRun.visibleTexts(main.window.decorView)

    private fun click(main: MainActivity, id: Int) {
        main.findViewById<View>(id).performClick()
        AppRun.settle()
    }

    @Test
    fun rankingsOfARaceShowItsResultsAndAnotherRankingOnAClick() {
        val main = openRankings()
        // A race of event 1 (the Half marathon, live) and its first ranking, Overall: its participants in order
        assertTrue(texts(main).toString(), texts(main).containsAll(listOf("Half marathon", "Live", "Overall", "Women")))
        assertEquals(listOf("Eva Visser", "Finn Smit", "Greta Meyer"), texts(main).filter { it in people })
        // Picking the Women ranking shows its results only
        main.findViewById<RecyclerView>(R.id.ranking_recycler).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppRun.settle()
        assertEquals(listOf("Eva Visser", "Greta Meyer"), texts(main).filter { it in people })
    }

    @Test
    fun theInfoButtonOpensTheRankingInfoSheet() {
        val main = openRankings()
        click(main, R.id.info_button)
        assertEquals(R.id.rankingInfoBottomSheetFragment, main.navController.currentDestination?.id)
    }
}
