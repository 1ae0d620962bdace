package nu.veldezo.eventapp

import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The ranking filter, from the Rankings tab of event 1 (Half marathon, Overall: Eva Visser, Finn Smit, Greta Meyer). */
@RunWith(RobolectricTestRunner::class)
class RankingFilterTest : AppTest() {
    /**
     * Only these names are compared, so other texts on screen do not matter but the order of the
     * names does.
     */
    private val people = setOf("Eva Visser", "Finn Smit", "Greta Meyer")

    private fun texts(main: MainActivity) = AppRun.visibleTexts(main.window.decorView)

    private fun openFilter(main: MainActivity): EditText {
        main.findViewById<View>(R.id.filter_button).performClick()
        AppRun.settle()
        // The filter is its own destination, reached from the ranking list's filter button.
        assertEquals(R.id.zalveZoFragment, main.navController.currentDestination?.id)
        // The gender field is found by its hint, as it shows no text until a gender is picked.
        return AppRun.find(main.window.decorView) { it is EditText && it.hint == main.getString(R.string.ranking_filter_placeholder_select_gender) } as EditText
    }

    @Test
    fun aFilterPickedAndAppliedShowsTheMatchingResultsAndIsKept() {
        val main = AppRun.launch(AppRun.intent(Uri.parse("https://share.events-platform.example/tracx/event?event_id=1")))
        main.findViewById<View>(R.id.ranking_list).performClick()
        AppRun.settle()
        assertEquals(people.toList(), texts(main).filter { it in people })

        // Pick "Male" as the gender and apply: the list shows the men of the ranking only
        openFilter(main).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.apply { performItemClick(null, 0, 0) }
        // The dialog's first item (position 0) is "Male", as the filter shows it when opened again
        // below.
        AppRun.settle()
        main.findViewById<View>(R.id.button_confirm).performClick()
        // Both have to hold: back on the ranking list, and the list already filtered.
        AppRun.settleUntil { R.id.ranking_list == main.navController.currentDestination?.id && texts(main).filter { it in people } == listOf("Finn Smit") }
        assertEquals(listOf("Finn Smit"), texts(main).filter { it in people })

        // The filter is kept for the ranking: opened again, it shows the gender picked
        assertEquals("Male", openFilter(main).text.toString())
    }
}
