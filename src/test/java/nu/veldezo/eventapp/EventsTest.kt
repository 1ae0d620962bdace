package nu.veldezo.eventapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.imageloader.ActionGlobalEventDetailBottomSheetFragment
import com.mylaps.eventapp.westminster.R
import java.net.URL
import java.time.Duration
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Steps the events tests share: the app from its start, what the screen and its open sheets show, a click on a text. */
internal object EventSteps {
    /** Runs the main looper, its clock too (lists lay out on frames), while the app's requests come back. */
    fun settle(millis: Long = 3000) {
        // The wall clock bounds the loop, not the looper's clock: the app's requests are answered
        // on other threads, and only real time lets those answers come back.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Each turn moves the looper's clock 50 ms, so delayed posts and frame callbacks fire.
            // With a 20 ms sleep per turn, 3000 ms runs at most 150 turns, which moves the looper
            // clock at most 7.5 s.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Depth first, each fragment before its children, so sheets hosted in nested managers (such as
     * the nav host's) are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The windows shown: the activity's and those of its open sheets and dialogs. */
    private fun windows(main: MainActivity): List<View> = listOf(main.window.decorView) +
        fragments(main.supportFragmentManager).mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }

    /**
     * The activity's texts come first, then each open sheet's, in fragment order.
     */
    fun texts(main: MainActivity): List<String> = windows(main).flatMap { AppRun.visibleTexts(it) }

    /**
     * A hidden view hides its whole subtree: a text matches only when it and every parent above it
     * are shown.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the shown text [text] as the user taps it: on the nearest view that takes clicks. */
    fun click(main: MainActivity, text: String) {
        // Reversed, so the last listed sheet is searched first and the activity's window last; a
        // text shown in both is clicked in the sheet.
        var view = windows(main).reversed().firstNotNullOfOrNull { find(it, text) } ?: error("\"$text\" is not shown")
        // Climbs from the text to its parents until one has a click listener; reaching the root
        // without one fails the test.
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: error("\"$text\" takes no clicks")
        view.performClick()
        settle()
    }

    /** The app from its start (the events list), showing every event. */
    fun startWithAllEvents(): MainActivity = AppRun.launch().also {
        settle()
        // Picks "All" so the list shows every event, as the tests that count events rely on.
        click(it, "All")
    }

    /** Opens [name] from the events list: it becomes the app's event (its welcome overlay closed). */
    fun openEvent(name: String): MainActivity = startWithAllEvents().also {
        click(it, name)
        // The welcome overlay opens with the event; "Continue" closes it so later clicks reach the
        // screens beneath.
        click(it, "Continue")
    }

    /** The names of the events the server keeps as this device's saved events. */
    fun savedOnServer(): String = URL(AppRun.server.apiUrl + "events/favorites").readText()
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventsTest : AppTest() {

    @Test
    fun eventsListLoadsEveryPage() {
        // Two per page splits the five events over three pages (2 + 2 + 1), so the list must ask
        // for each later page to show them all.
        AppRun.server.perPage = 2
        try {
            val main = EventSteps.startWithAllEvents()
            val texts = EventSteps.texts(main)
            listOf("London Winter Walk", "Lake Geneva Swim", "Utrecht City Run", "Berlin Triathlon",
                "Rocky Mountain Cycle Tour").forEach { assertTrue("$it in $texts", it in texts) }
        } finally {
            // The server outlives the test: its default page size is put back even when an assert
            // fails.
            AppRun.server.perPage = 20
        }
    }

    @Test
    fun searchFindsEventsByText() {
        val main = AppRun.launch()
        main.navController.navigate(R.id.searchEventsFragment)
        EventSteps.settle()
        // Lowercase on purpose: the asserts need a case-insensitive match to find "Lake Geneva
        // Swim".
        main.findViewById<EditText>(R.id.searchBarInput).setText("geneva")
        EventSteps.settle()
        val texts = EventSteps.texts(main)
        assertTrue(texts.toString(), "Lake Geneva Swim" in texts)
        assertFalse(texts.toString(), "Berlin Triathlon" in texts)
    }

    @Test
    fun saveAndUnsaveAnEvent() {
        val main = AppRun.launch()
        // Opens event 4's detail sheet; its name is what the server's saved list is checked for.
        main.navController.navigate(ActionGlobalEventDetailBottomSheetFragment(4))
        EventSteps.settle()
        clickFavorite(main)
        // Checked on the server, not the screen: the click must have reached the platform.
        assertTrue(EventSteps.savedOnServer().contains("Rocky Mountain Cycle Tour"))
        clickFavorite(main)
        assertFalse(EventSteps.savedOnServer().contains("Rocky Mountain Cycle Tour"))
    }

    private fun clickFavorite(main: MainActivity) {
        // The sheet lives in the nav host's child manager; single() fails when no dialog or more
        // than one is open.
        val sheet = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<DialogFragment>().single()
        sheet.dialog!!.findViewById<View>(R.id.favorite).performClick()
        EventSteps.settle()
    }

    @Test
    fun shortcutsListTheEventsShortcutsAndOpenOne() {
        val main = EventSteps.openEvent("Utrecht City Run")
        main.navController.navigate(R.id.shortcutListFragment)
        EventSteps.settle()
        val texts = EventSteps.texts(main)
        listOf("Parking", "Selfie", "Programme", "Contact").forEach { assertTrue("$it in $texts", it in texts) }
        EventSteps.click(main, "Programme")
        assertEquals(R.id.programBottomSheetFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun raceListPicksARace() {
        val main = EventSteps.openEvent("Utrecht City Run")
        // The programme sheet loads the event's races, as the screens that open the race list do
        main.navController.navigate(R.id.action_global_programBottomSheetFragment)
        EventSteps.settle()
        // Pops the programme sheet once its races are loaded, so the race list opens from the
        // screen beneath.
        main.navController.popBackStack()
        var picked: Long? = null
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        // The race list reports the pick as a fragment result under these keys on the nav host's
        // child manager; the listener is tied to the activity's lifecycle.
        host.childFragmentManager.setFragmentResultListener("request_selected_race", main) { _, result ->
            picked = result.getLong("key_selected_race")
        }
        main.navController.navigate(R.id.action_global_race_list)
        EventSteps.settle()
        val texts = EventSteps.texts(main)
        assertTrue(texts.toString(), "10K · 6.2 mi" in texts && "Half marathon · 13.1 mi" in texts)
        EventSteps.click(main, "Half marathon · 13.1 mi")
        // 12 is the id the server keeps for the half marathon, the row clicked above.
        assertEquals(12L, picked)
    }
}
