package nu.veldezo.eventapp

import android.view.View
import android.widget.TextView
import com.mylaps.eventapp.westminster.R
import app.ui.event.EventMapHolder
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.explore.ExploreFragment
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.id
import stubs.server.objs

/** The explore tab of event 1 and a race's points of interest. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ExploreTest : AppTest() {
    // The half marathon's points of interest, kept by the server for the JVM's tests: put back after each test
    private val halfMarathon = AppRun.server.data.objs("events").first { it.id == 1L }.objs("races").first { it.id == 12L }
    /**
     * A shallow copy, taken when JUnit builds the instance for each test. Replacing a field (as
     * the markers test does) is undone, but an edit made inside a nested list would not be.
     */
    private val halfMarathonBefore = LinkedHashMap(halfMarathon)

    @After
    fun restoreServer() {
        // Clear then putAll restores the map the server holds itself, rather than swapping in
        // another one.
        halfMarathon.clear(); halfMarathon.putAll(halfMarathonBefore)
    }

    @Test
    fun exploreShowsTheHeaderRouteRacesShortcutsFeaturedAndSocialLinksAndARaceOpensItsTimetable() {
        val main = People.openEvent1()
        main.binding.bottomNav.selectedItemId = R.id.explore
        People.settle()
        val explore = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<ExploreFragment>().single()
        val texts = AppRun.visibleTexts(explore.requireView())
        // The map header of the 10K (its title, its button), the featured article, both races, a shortcut, Instagram
        assertTrue(texts.containsAll(listOf("Explore the route", "Open map", "Race day is here", "10K", "Half marathon", "Parking", "Instagram")))
        assertFalse("Weather update" in texts)
        // The header's map draws the 10K's route with its start marker
        val header = explore.binding.headerRecycler.let { it.getChildViewHolder(it.getChildAt(0)) } as EventMapHolder
        // The 10K route's latitudes in the server's order. Doubles are compared exactly, so the
        // map must get the server's numbers unrounded.
        assertEquals(listOf(52.0907, 52.095, 52.099), header.googleMap!!.polylines.single().points.map { it.latitude })
        assertTrue(header.googleMap!!.markers.any { it.position.latitude == 52.0907 })

        People.click(explore.requireView(), "Half marathon")
        assertEquals(R.id.timetableFragment, explore.navController.currentDestination?.id)
    }

    @Test
    fun theRaceDetailSheetListsTheRacesPointsOfInterestAndAPickShowsItOnTheMap() {
        val (main, map) = openTrackingMap("10K")
        assertTrue(map.map!!.markers.mapNotNull { (it.tag as? Poi)?.name }.containsAll(listOf("Water station", "First aid")))
        map.binding.trackingNav.selectedItemId = R.id.race_detail
        People.settle()
        val sheet = AppRun.visibleTexts(People.dialog())
        assertTrue(sheet.containsAll(listOf("10K", main.getString(R.string.tracking_points_of_interest), "Water station", "First aid")))

        // Picking a point closes the sheet and makes it the map's active point, shown in the map's sheet
        People.click(People.dialog(), "First aid")
        People.settle()
        assertEquals("First aid", map.binding.poiSheet.title.text.toString())
        // A zIndex of 10 marks the active point, drawn above the other markers.
        assertEquals(10f, map.map!!.markers.single { (it.tag as? Poi)?.name == "First aid" }.zIndex)
    }

    @Test
    fun aRaceWithoutPointsOfInterestShowsItsStatisticsOnly() {
        // An empty list, not a missing key: the race has the field but no points. restoreServer
        // puts the old one back.
        halfMarathon["markers"] = emptyList<Any>()
        val (main, map) = openTrackingMap("Half marathon")
        map.binding.trackingNav.selectedItemId = R.id.race_detail
        People.settle()
        val sheet = AppRun.visibleTexts(People.dialog())
        assertTrue(sheet.containsAll(listOf("Half marathon", main.getString(R.string.race_detail_statistics_average_age), "36")))
        assertFalse(main.getString(R.string.tracking_points_of_interest) in sheet)
        assertFalse("Water station" in sheet)
    }

    /** Event 1's tracking tab showing [race], picked in the race list sheet of the map's bottom bar. */
    private fun openTrackingMap(race: String): Pair<MainActivity, TrackingMapFragment> {
        val main = People.openEvent1()
        // Waits until the map shows a participant or point marker, so the race's data has loaded.
        return main to People.openTrackingMap(main, race) { map -> map.map?.markers.orEmpty().any { it.tag is Participant || it.tag is Poi } }
    }
}
