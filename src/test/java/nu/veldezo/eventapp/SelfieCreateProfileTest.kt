package nu.veldezo.eventapp

import android.net.Uri
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On an event whose overlay is a cheer moment (Lake Geneva Swim, event 3), the participant detail's
 * button asks for a profile first when no profile is linked to the participant: the sheet leads a user without a
 * profile to the profile tab, and one with a profile on to connecting the start number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class SelfieCreateProfileTest : AppTest() {

    @Test
    fun withoutAProfileTheSheetLeadsToTheProfileTab() {
        // No sign-in here, so the user has no profile.
        val main = cheerFor(AppRun.launch(AppRun.intent(event3)))
        assertTrue(People.texts(main).toString(), "Create a profile first" in AppRun.visibleTexts(People.dialog()))
        People.click(People.dialog(), "Create profile")
        // The profile tab is current right after the sheet's button.
        assertEquals(R.id.profile, main.navController.currentDestination?.id)
        // The anonymous profile, where the account (and with it the profile) is made
        AppRun.settleUntil { "Create account" in People.texts(main) }
        // The anonymous profile's texts load after the tab opens, hence the wait above.
        assertTrue(People.texts(main).toString(), People.texts(main).containsAll(listOf("Create account", "Log in")))
        // Getting a back stack entry throws when the destination is not on the stack, so failure
        // means the sheet is gone, not left underneath.
        assertTrue(runCatching { main.navController.getBackStackEntry(R.id.selfieCreateProfileBottomSheetFragment) }.isFailure)
    }

    @Test
    fun withAProfileTheSheetGoesOnToConnectTheStartNumber() {
        // The new account gets a profile on event 3, the event opened below.
        AccountSteps.signInWithANewAccount("Anna", "de Vries", event = 3)
        val main = cheerFor(AppRun.launch(AppRun.intent(event3)))
        assertEquals(R.id.profileStartNumberBottomSheetFragment, main.navController.currentDestination?.id)
        // The start number sheet is opened as part of onboarding.
        assertTrue(main.navController.currentBackStackEntry!!.arguments!!.getBoolean("fromOnboarding"))
        assertTrue(runCatching { main.navController.getBackStackEntry(R.id.selfieCreateProfileBottomSheetFragment) }.isFailure)
    }

    /** Opens Anna de Vries' detail (she has finished, no profile is linked to her) and taps its cheer moment button. */
    private fun cheerFor(main: MainActivity): MainActivity {
        People.searchAndOpen(main, "de Vries", "Anna de Vries")
        // The detail loads its buttons after it opens; the cheer moment button cannot be tapped
        // before they show.
        AppRun.settleUntil(5000) { AppRun.find(People.dialog()) { it.id == R.id.share_result_button && it.isShown } != null }
        People.click(People.dialog(), "Cheer moment")
        return main
    }

    /**
     * Event 3's share link (Lake Geneva Swim).
     */
    private val event3 = Uri.parse("https://share.events-platform.example/tracx/event?event_id=3")
}
