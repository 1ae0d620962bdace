/*
 * Walks through the app against the JVM-wide stub server from AppRun. The test opens event 1 from
 * the events list and goes to its notifications. It checks the first page and that the server's
 * unread count is now 0. It then scrolls until the next page arrives, opens an article and comes
 * back to the timeline, whose unread indicator must be gone. current reads the nav host's last
 * child fragment. openEvent stores the event's settings in the app's database before tapping
 * through the list. click and find look only at shown TextViews whose text matches exactly.
 */
package nu.veldezo.event_core.feature.notifications

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.BaseApplication
import app.di2.EventAppComponent
import app.event.cache.EventSettingsCache
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.OnboardingPart
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import java.net.URL
import java.time.Duration
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import nu.veldezo.eventapp.AppRun
import nu.veldezo.eventapp.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notifications screen, reached from the event's timeline (its notifications button) as the user does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationsTest : AppTest() {

    @Test
    fun notificationsShowPageMarkAllReadAndOpenAnArticle() {
        val main = AppRun.launch()
        val timeline = openEvent(main, "Utrecht City Run", 1) as TimelineFragment
        // The indicator must show at the start, or the check at the end would prove nothing.
        assertTrue("unread indicator before", timeline.binding.unreadIndicator.isShown)

        timeline.binding.notifications.performClick()
        // Waits up to 30 s. The safe cast gives null, and so false, while another fragment is
        // still current.
        AppRun.settleUntil(30000) { (current(main) as? NotificationsFragment)?.let { "Earlier" in AppRun.visibleTexts(it.requireView()) } == true }
        val screen = current(main) as NotificationsFragment
        val texts = AppRun.visibleTexts(screen.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Earlier", "Welcome", "Race day is here", "Anna de Vries finished")))
        // This is read straight from the stub server over HTTP: once the screen has opened, the
        // event's unread count is 0.
        assertEquals("{\"count\":0}", URL(AppRun.server.apiUrl + "events/1/notifications/unread").readText())

        // The next page comes when the end of the list shows
        val list = screen.binding.recycler
        // Each round jumps to the last item and lets the delayed list updates run. The end of the
        // list showing brings the next page, whose "Early bird closes" must then be shown.
        repeat(2) { list.scrollToPosition(list.adapter!!.itemCount - 1); settleWithClock() }
        assertTrue(AppRun.visibleTexts(list).toString(), AppRun.visibleTexts(list).contains("Early bird closes"))

        // Back to the top: find skips views that are not shown, so "Race day is here" has to be on
        // screen again before it can be tapped.
        list.scrollToPosition(0)
        AppRun.settle(500)
        click(list, "Race day is here")
        assertEquals(R.id.articleBottomSheetFragment, main.navController.currentDestination?.id)
        // The system back closes the article sheet. The screen's own back button then returns to
        // the timeline.
        main.onBackPressedDispatcher.onBackPressed()
        screen.binding.back.performClick()
        AppRun.settle()
        assertFalse("unread indicator after", (current(main) as TimelineFragment).binding.unreadIndicator.isShown)
    }

    /** AppRun.settle, with the main looper's clock running (the list's updates are debounced by a delay). */
    private fun settleWithClock() = repeat(30) {
        // 30 rounds of 100 ms move the looper's clock on by 3 s, enough for delayed posts. The 50
        // ms of real sleep each round lets the server's answers arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(50)
    }

    /**
     * The primary navigation fragment is the nav host; the last of its child fragments is the
     * destination on screen. The !! throws if no nav host is set.
     */
    private fun current(main: MainActivity): Fragment =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()

    /** Opens the event from the events list as the user does: the All tab, the event's item, the welcome's Continue.
     *  The user has been through the event's onboarding before (kept on the device, as the app keeps it). */
    private fun openEvent(main: MainActivity, name: String, eventId: Long): Fragment {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The database is taken from the application's generated component, so the row goes where
        // the app itself will read it.
        val database = (app.generatedComponent() as EventAppComponent).eventDatabase.get()
        runBlocking {
            // Stored before the list is opened, so the event's settings are already on the device
            // when the event opens.
            database.anonymousSettingsDao().insert(EventSettingsCache(eventId, EventSettings(null, null, false, true, true, OnboardingPart.First)))
        }
        click(main.window.decorView, "All")
        val list = main.findViewById<RecyclerView>(R.id.recycler)
        var position = 0
        // Scrolls one position at a time until the event shows or the end is reached. If it is
        // never found, the click below fails with the shown texts.
        while (find(list, name) == null && position < list.adapter!!.itemCount) {
            list.scrollToPosition(++position)
            AppRun.settle(300)
        }
        click(main.window.decorView, name)
        click(main.window.decorView, "Continue")
        return current(main)
    }

    private fun click(root: View, text: String) {
        var view: View? = find(root, text) ?: error("No \"$text\" in ${AppRun.visibleTexts(root)}")
        // Climbs to the nearest ancestor with a click listener. If there is none, view ends null
        // and the !! throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        AppRun.settle()
    }

    /**
     * A depth-first search that returns the first match. A hidden view is cut off at once with its
     * whole subtree.
     */
    private fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
