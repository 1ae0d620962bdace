package nu.veldezo.eventapp

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.imageloader.ActionGlobalEventDetailBottomSheetFragment
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The events map with its filter, the saved events and the overview, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventsMapTest : AppTest() {

    /** The overview: MainActivity's start destination for EventAppDestination.Info, which no start state leads to
     *  yet (CheckSelectedEventUseCase answers an event or the dashboard), so it is opened by its id. */
    private fun overview(): MainActivity = AppRun.launch().also {
        // Opened by its id, since no start state leads to the overview.
        it.navController.navigate(R.id.events_overview)
        EventSteps.settle()
    }

    /** The events map that the navigation host shows. */
    private fun map(main: MainActivity) = main.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment as ZalleVikFragment

    /** The names of the events the map shows as markers. */
    private fun markers(main: MainActivity) = map(main).googleMap!!.markers.map { (it.tag as Event).eventName }.sorted()

    private fun filterSheet(main: MainActivity): View = main.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView

    @Test
    fun eventsMapShowsTheFilteredEventsAndKeepsTheFilter() {
        val main = overview()
        main.findViewById<View>(R.id.button).performClick()
        EventSteps.settle()
        // The list's stored filter (upcoming) is answered first, then the map's own (all events): on a loaded machine later
        AppRun.settleUntil { markers(main).size == 5 }
        assertEquals(listOf("Berlin Triathlon", "Lake Geneva Swim", "London Winter Walk", "Rocky Mountain Cycle Tour",
            "Utrecht City Run"), markers(main))
        main.findViewById<View>(R.id.filterButton).performClick()
        EventSteps.settle()
        // The toggle is looked up inside the sheet's window, since the sheet is a dialog outside
        // the activity's views.
        AppRun.find(filterSheet(main)) { it.id == R.id.toggle }!!.performClick()
        EventSteps.click(main, "Show events")
        val texts = EventSteps.texts(main)
        assertTrue(texts.toString(), "2 events" in texts && "Berlin Triathlon" !in texts)
        assertEquals(listOf("Lake Geneva Swim", "London Winter Walk"), markers(main))
        // The filter is kept: the sheet opens with it again
        main.findViewById<View>(R.id.filterButton).performClick()
        EventSteps.settle()
        // Reopening shows the toggle still checked.
        assertTrue((AppRun.find(filterSheet(main)) { it.id == R.id.toggle } as android.widget.CompoundButton).isChecked)
    }

    @Test
    fun savedEventsListTheSavedOnesAndTheStarUnsavesOne() {
        val main = AppRun.launch()
        main.navController.navigate(ActionGlobalEventDetailBottomSheetFragment(3))
        EventSteps.settle()
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().single().dialog!!.findViewById<View>(R.id.favorite).performClick()
        EventSteps.settle()
        main.navController.navigate(R.id.saved_events)
        EventSteps.settle()
        var texts = EventSteps.texts(main)
        assertTrue(texts.toString(), "2 events" in texts && "Lake Geneva Swim" in texts && "London Winter Walk" in texts)
        var row = AppRun.find(main.findViewById(R.id.recycler)) { it is TextView && it.text == "Lake Geneva Swim" }!!
        // Climbs from the event's name to the row that holds its star.
        while (row.findViewById<View>(R.id.favorite) == null) row = row.parent as View
        row.findViewById<View>(R.id.favorite).performClick()
        EventSteps.settle()
        // Confirms in the dialog that unsaving asks for.
        AppRun.find(ShadowDialog.getLatestDialog()!!.window!!.decorView) { it is TextView && it.text == "OK" }!!.performClick()
        EventSteps.settle()
        texts = EventSteps.texts(main)
        assertTrue(texts.toString(), "1 event" in texts && "Lake Geneva Swim" !in texts)
        // The event is gone on the server too, not only from the list.
        assertFalse(EventSteps.savedOnServer().contains("Lake Geneva Swim"))
    }

    @Test
    fun overviewShowsEventsBySportAndDayAndShowsAllOfACategory() {
        val main = overview()
        val texts = EventSteps.texts(main)
        // By sport, then today's, the upcoming and the finished events
        listOf("Running events", "Swimming events", "Today", "Utrecht City Run", "Upcoming", "Berlin Triathlon",
            "Finished", "Lake Geneva Swim").forEach { assertTrue("$it in $texts", it in texts) }
        // indexOf order: Today before its event, that event before Upcoming, and Finished before
        // its event. The loop above makes sure none of them is -1.
        assertTrue(texts.toString(), texts.indexOf("Today") < texts.indexOf("Utrecht City Run") &&
            texts.indexOf("Utrecht City Run") < texts.indexOf("Upcoming") && texts.indexOf("Finished") < texts.indexOf("Lake Geneva Swim"))
        // A category's header shows all its events on the map
        EventSteps.click(main, "Finished")
        // Tapping a category header shows only that category's events on the map.
        assertEquals(listOf("Lake Geneva Swim", "London Winter Walk"), markers(main))
    }
}
