package nu.veldezo.eventapp

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.components.VeldezoInput
import app.preferences.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.Json
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import java.io.File
import java.time.Duration

/** Participants, following, followers, participant detail, share result, finish celebration (event 1). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ParticipantsTest : AppTest() {

    @After
    fun restoreServer() {
        // The server is shared by the JVM's tests: put back what the data set follows
        People.api("POST", "events/1/following/104/unfollow")
        People.api("POST", "events/1/following/105/unfollow")
    }

    @Test
    fun findParticipantsAndSearchThemByNameOrStartNumber() {
        val main = People.openEvent1()
        People.click(main.window.decorView, "Find participants")
        assertEquals(R.id.findParticipantsFragment, main.navController.currentDestination?.id)
        assertTrue(People.texts(main).containsAll(listOf("Anna de Vries", "Bram Jansen")))

        main.findViewById<View>(R.id.search).performClick()
        People.settle()
        val search = main.findViewById<EditText>(R.id.search_bar)
        search.setText("Bakker")
        People.settle()
        // The list's name rows include the event's own header, so the event name leads every
        // result.
        assertEquals(listOf("Utrecht City Run", "Daan Bakker"), People.names(main))
        // A start number finds its participant too.
        search.setText("1205")
        People.settle()
        assertEquals(listOf("Utrecht City Run", "Eva Visser"), People.names(main))
    }

    @Test
    fun followAndUnfollowAParticipant() {
        val main = People.openEvent1()
        main.findViewById<View>(R.id.favorites).performClick()
        People.settle()
        assertEquals(R.id.favoritesFragment, main.navController.currentDestination?.id)
        main.findViewById<View>(R.id.add_button).performClick()
        People.settle()
        People.click(main.window.decorView, "Daan Bakker")
        People.click(People.dialog(), "Follow")
        // An anonymous user follows under a name: the name screen comes first, then back to the list
        assertEquals(R.id.onboardingAnonymousNameFragment, main.navController.currentDestination?.id)
        main.findViewById<VeldezoInput>(R.id.name).binding.editText.setText("Runner 42")
        main.findViewById<View>(R.id.start_button).performClick()
        People.settle()
        // The first Follow only led to the name screen; the follow is asked for again.
        People.click(main.window.decorView, "Daan Bakker")
        People.click(People.dialog(), "Follow")
        assertTrue(104L in People.followedIds())

        // Back to the favorites list; false keeps that screen itself on the stack.
        main.navController.popBackStack(R.id.favoritesFragment, false)
        People.settle()
        People.click(main.window.decorView, "Daan Bakker")
        // On a followed participant this button unfollows, and the OK below confirms it.
        People.dialog().findViewById<View>(R.id.follow_button).performClick()
        People.settle()
        People.click(People.dialog(), main.getString(R.string.general_ok))
        assertTrue(104L !in People.followedIds())
    }

    @Test
    fun aPrivateParticipantIsFollowedOnlyWithTheirPinCode() {
        val main = People.openEvent1()
        People.searchAndOpen(main, "Visser", "Eva Visser")
        // A private participant opens the pin screen instead of the detail sheet.
        assertEquals(R.id.valteBexFragment, main.navController.currentDestination?.id)

        // A wrong pin leaves the participant unfollowed.
        enterPin(main, "1111")
        assertTrue(105L !in People.followedIds())
        enterPin(main, "4321")
        assertTrue(105L in People.followedIds())
    }

    private fun enterPin(main: MainActivity, pin: String) {
        val digits = listOf(R.id.digit0, R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6,
            R.id.digit7, R.id.digit8, R.id.digit9)
        // Each character minus '0' gives the digit's index ('4' - '0' = 4); a non-digit would
        // index out of range.
        pin.forEach { main.findViewById<View>(digits[it - '0']).performClick() }
        People.settle()
    }

    @Test
    fun followersListOfTheOwnParticipant() {
        val main = People.openEvent1()
        // The event profile's followers row (left out of the build) opens the list by this action
        main.navController.navigate(R.id.action_profile_to_followersFragment)
        People.settle()
        assertTrue(People.texts(main).containsAll(listOf("Followers", "Mila Peters", "Noah Claes")))
    }

    // A page at a time: the loading row at the list's end asks for the next page
    @Test
    fun followersListLoadsTheNextPage() {
        // One per page: each follower needs its own request, the second asked for by the loading
        // row.
        AppRun.server.perPage = 1
        try {
            val main = People.openEvent1()
            main.navController.navigate(R.id.action_profile_to_followersFragment)
            AppRun.settleUntil { "Noah Claes" in People.texts(main) }
            assertTrue(People.texts(main).containsAll(listOf("Mila Peters", "Noah Claes")))
        } finally {
            AppRun.server.perPage = 20
        }
    }

    @Test
    fun participantDetailOpensFromTheTimelinesFollowedParticipants() {
        val main = People.openEvent1()
        People.click(main.window.decorView, "Chloe Martin")
        assertEquals(R.id.participantDetailBottomSheetFragment, main.navController.currentDestination?.id)
        val sheet = People.dialog()
        assertEquals("Chloe Martin", sheet.findViewById<TextView>(R.id.name).text.toString())
        assertTrue(sheet.findViewById<View>(R.id.follow_button).isShown)
    }

    @Test
    fun theFinishCelebrationShowsWhenTheOwnParticipantHasFinished() {
        val main = People.openEvent1AsAnna()
        // The celebration opens by itself once the own participant's result has loaded.
        AppRun.settleUntil { main.navController.currentDestination?.id == R.id.ixlaViaDialogFragment }
        assertEquals(R.id.ixlaViaDialogFragment, main.navController.currentDestination?.id)
        // Anna's finish time and race
        assertTrue(AppRun.visibleTexts(People.dialog()).containsAll(listOf("0:48:12", "10K")))
    }

    @Test
    fun shareAResultFromTheFinishCelebration() {
        val main = People.openEvent1AsAnna()
        People.click(People.dialog(), main.getString(R.string.general_share_result))
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The image is a PNG in the cache's images folder, handed over through the app's file provider
        val image = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${main.packageName}.fileprovider", image.authority)
        assertTrue(File(File(main.cacheDir, "images"), image.lastPathSegment!!).length() > 0)
    }
}

/** Steps shared by the people and timeline tests: event 1 opened by its shared link, clicks on what a screen shows. */
internal object People {
    /**
     * The shared link the app opens event 1 by.
     */
    private val event1 = Uri.parse("https://share.events-platform.example/tracx/event?event_id=1")

    fun openEvent1(): MainActivity = AppRun.launch(AppRun.intent(event1))

    /** Runs the main looper with its clock moving (debounced searches, delays), then lets requests come back. */
    fun settle() {
        // The looper's clock moves 700 ms first so debounced searches fire, then AppRun.settle
        // lets the requests they start come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        AppRun.settle(1500)
    }

    fun texts(main: MainActivity) = AppRun.visibleTexts(main.window.decorView)

    /** The participant names a list shows (the names of view_counter rows). */
    fun names(main: MainActivity): List<String> = find(main.window.decorView) { it.id == R.id.name }.map { (it as TextView).text.toString() }

    /**
     * The latest dialog Robolectric saw, whether or not it is still shown; fails when none has
     * been.
     */
    fun dialog(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    /**
     * Every match is returned in layout order. A ViewGroup is never matched itself, only the views
     * beneath it.
     */
    private fun find(view: View, match: (View) -> Boolean): List<View> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), match) }
        match(view) -> listOf(view)
        else -> emptyList()
    }

    /** Clicks the shown text [text] (once it shows: a loaded machine's answers come later), or the nearest view
     *  around it that takes clicks. */
    fun click(root: View, text: String) {
        // Looked up afresh after each settle: the view may only appear once its data has loaded.
        val shown = { find(root) { it is TextView && it.text.toString() == text }.firstOrNull() }
        AppRun.settleUntil { shown() != null }
        var view: View? = shown()
            ?: throw AssertionError("'$text' not shown in ${AppRun.visibleTexts(root)}")
        // Ends at null when no parent takes clicks, and the !! below then fails the test.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    /**
     * Opens event 1 signed in to a Sport ID account whose event profile is linked to Anna de Vries' start number
     * (she has finished): the account is registered and linked on the platform as another device would have done.
     */
    fun openEvent1AsAnna(): MainActivity {
        // Linked on the platform before the app opens, so the app finds the link on its first
        // load.
        AccountSteps.signInWithANewAccount("Anna", "de Vries", eventSettings = """{"start_number":"1101"}""")
        // The celebration shows once per participant: what an earlier test's celebration kept is forgotten
        AppPreferences.defaultPreferences.edit().remove("race_finish_shown").commit()
        // Animators end at once: the celebration's confetti runs for ever, and the host's looper never idles under it
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        return openEvent1()
    }

    /** Find participants, its search for [query], then a tap on [name] among the results. */
    fun searchAndOpen(main: MainActivity, query: String, name: String) {
        click(main.window.decorView, "Find participants")
        main.findViewById<View>(R.id.search).performClick()
        settle()
        main.findViewById<EditText>(R.id.search_bar).setText(query)
        settle()
        click(main.window.decorView, name)
    }

    /** [main]'s tracking tab, then the race list sheet of the map's bottom bar to show [race], until [shown] holds. */
    fun openTrackingMap(main: MainActivity, race: String, shown: (TrackingMapFragment) -> Boolean): TrackingMapFragment {
        main.binding.bottomNav.selectedItemId = R.id.tracking
        settle()
        val map = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
            .filterIsInstance<TrackingMapFragment>().single()
        map.binding.trackingNav.selectedItemId = R.id.race_select
        settle()
        // Row texts start with the race name then " ·" (as "10K · 6.2 mi"), so a race whose name
        // merely begins with "10K" isn't taken.
        var row: View? = AppRun.find(dialog()) { it is TextView && it.text.startsWith("$race ·") }
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        // Waits for [shown], then settles once more for what the map draws after it.
        AppRun.settleUntil { shown(map) }
        settle()
        return map
    }

    /** A request to the stub platform as the app's user (the device) makes it; the answer's text, or null. */
    fun api(method: String, path: String): String? = AppRun.request(method, path).takeIf { it.first < 400 }?.second

    @Suppress("UNCHECKED_CAST")
    fun followedIds(): List<Long> = ((Json.parse(api("GET", "events/1/following")!!) as Map<String, Any?>)["participants"] as List<Map<String, Any?>>)
        .map { (it["id"] as Number).toLong() }
}
