/*
 * Opens screens of the Utrecht City Run event by navigation action, destination id or shortcut,
 * and checks the texts they show: the event detail with its races, an article, sponsors, contact
 * and about, the newsletter sign-up and the programme. Each test settles the main looper after
 * navigating and before reading texts. The newsletter test also writes and reads the stub server's
 * profile through AppRun.request, and deletes the profile afterwards.
 */
package nu.veldezo.eventapp

import app.imageloader.ActionGlobalArticleBottomSheetFragment
import app.imageloader.ActionGlobalEventDetailBottomSheetFragment
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.ListShortcut
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class EventInformationTest : AppTest() {

    /**
     * Each expected string only has to occur inside some shown text, so "10K" also matches a
     * longer label; the failure message lists every shown text.
     */
    private fun assertShown(texts: List<String>, vararg expected: String) =
        expected.forEach { assertTrue("\"$it\" in $texts", texts.any { text -> it in text }) }

    @Test
    fun eventDetailShowsTheEventAndItsRaces() {
        val main = EventSteps.startWithAllEvents()
        main.navController.navigate(ActionGlobalEventDetailBottomSheetFragment(1))
        EventSteps.settle()
        assertShown(EventSteps.texts(main), "Utrecht City Run", "10K", "Half marathon")
    }

    @Test
    fun articleOpensWithItsContents() {
        val main = EventSteps.openEvent("Utrecht City Run")
        main.navController.navigate(ActionGlobalArticleBottomSheetFragment(2))
        EventSteps.settle()
        assertShown(EventSteps.texts(main), "Weather update", "Bring sunscreen.")
    }

    @Test
    fun sponsorsAreListedByCategory() {
        val main = EventSteps.openEvent("Utrecht City Run")
        main.navController.navigate(R.id.sponsorListBottomSheetFragment)
        EventSteps.settle()
        assertShown(EventSteps.texts(main), "Main sponsors", "Thanks to our partners")
    }

    @Test
    fun contactShortcutShowsTheOrganiserAndAboutShowsTheVersion() {
        val main = EventSteps.openEvent("Utrecht City Run")
        main.navController.navigate(ListShortcut(4, null, "contact", "Contact", null, null).toNavDirections()!!)
        EventSteps.settle()
        assertShown(EventSteps.texts(main), "Utrecht Runs", "Domplein 9", "https://utrechtruns.example")
        // Pops the contact sheet so its texts are no longer among those read for the about sheet.
        main.navController.popBackStack()
        main.navController.navigate(R.id.aboutBottomSheetFragment)
        EventSteps.settle()
        assertShown(EventSteps.texts(main), "Version")
    }

    @Test
    fun newsletterSignUpIsKept() {
        // A profile with a first name is put on the server before the app opens, and the finally
        // block deletes it so later tests start without one.
        AppRun.request("POST", "events/1/profile", null, """{"first_name":"Kim"}""")
        try {
            val main = EventSteps.openEvent("Utrecht City Run")
            main.navController.navigate(R.id.newsletterBottomSheetFragment)
            EventSteps.settle()
            EventSteps.click(main, "Sign up")
            val profile = AppRun.request("GET", "events/1/profile").second
            // Spaces are removed so the check holds whatever spacing the server's JSON uses; the
            // body is the message on failure.
            assertTrue(profile, profile.replace(" ", "").contains("\"newsletter\":true"))
        } finally {
            AppRun.request("DELETE", "profile")
        }
    }

    @Test
    fun programmeListsTheRacesAndOpensARaceTimetable() {
        val main = EventSteps.openEvent("Utrecht City Run")
        main.navController.navigate(ListShortcut(3, null, "program", "Programme", null, null).toNavDirections()!!)
        EventSteps.settle()
        assertShown(EventSteps.texts(main), "10K", "Half marathon")
        EventSteps.click(main, "10K")
        assertShown(EventSteps.texts(main), "Start 10K", "Start area")
    }
}
