package nu.veldezo.eventapp

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import app.BaseApplication
import app.di2.EventAppComponent
import app.preferences.AppPreferences
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Json
import java.time.Duration

/** The in-app review prompt (ReviewPrompt), asked once the user's own participant has finished, never while
 *  a race is active (an event's timeline makes its race the active one). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ReviewPromptTest : AppTest() {

    @Test
    fun theReviewPromptShowsWhenTheOwnParticipantHasFinishedAndRateNowOpensTheStorePage() {
        // Anna is in the database before the app starts, so its first read finds her linked.
        keepLinkedAnnaOnTheDevice()
        // No event selected: the app starts at the events list, no race is active
        val main = AppRun.launch()
        waitForTheLinkedParticipant()
        // On failure the message lists the texts of every dialog shown, to tell which one appeared
        // instead.
        val prompt = reviewPrompt() ?: throw AssertionError("no review prompt among ${ShadowDialog.getShownDialogs().map { texts(it) }}")
        assertTrue(texts(prompt).contains(main.getString(com.mylaps.eventapp.westminster.R.string.in_app_review_dialog_message)))

        People.click(prompt.window!!.decorView, "Rate now")
        // Taking the started activity consumes it.
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is the app's own package, on the market scheme.
        assertEquals("market://details?id=${main.packageName}", store.dataString)
        // The flag is set when the prompt is answered, so it is not asked again.
        assertTrue(AppPreferences.defaultPreferences.getBoolean("review_dialog_shown", false))
    }

    @Test
    fun theReviewPromptWaitsWhileTheEventsRaceIsActive() {
        signInAsAnna()
        // Her event's timeline makes its race the active one
        val main = AppRun.launch(AppRun.intent(AccountSteps.eventLink(1)))
        waitForTheLinkedParticipant()
        // This holds the precondition: her participant is linked and finished, so only the active
        // race keeps the prompt away.
        assertTrue(main.viewModel.liveParticipant.value!!.any { it.isLinkedParticipant && it.finishTime != null })
        assertNull(reviewPrompt())
    }

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as EventAppComponent

    /** Signed in to a Sport ID account whose event 1 profile is linked to Anna de Vries' start number, as the sign-in
     *  leaves the device: the account's token and its event profile kept. */
    private fun signInAsAnna() {
        // The second value is the event profile's JSON; start number 1101 is what links the
        // account to Anna.
        val profile = AccountSteps.signInWithANewAccount("Anna", "de Vries", eventSettings = """{"start_number":"1101"}""").second
        // Animators end at once: her finish celebration's confetti runs for ever, and the host's looper never idles under it
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        runBlocking { component.profileRepository.get().save(component.moshi.get().adapter(Profile::class.java).fromJson(profile)!!, true) }
    }

    /** Anna de Vries as the platform sends her to the account linked to her start number, kept in the app's database
     *  as an earlier visit of event 1 left her. */
    private fun keepLinkedAnnaOnTheDevice() {
        @Suppress("UNCHECKED_CAST")
        val anna = (Json.parse(People.api("GET", "events/1/participants/101")!!) as MutableMap<String, Any?>)
            .apply { this["is_linked_participant"] = true }
        // The participant is read from JSON, with the linked flag added, as if the platform had
        // sent it.
        val participant = component.moshi.get().adapter(Participant::class.java).fromJson(Json.write(anna))!!
        runBlocking { component.eventDatabase.get().participantDao().insert(participant) }
    }

    /** MainActivity reads the linked participant five seconds after its last change (the main looper's clock). */
    private fun waitForTheLinkedParticipant() {
        People.settle()
        // Six seconds passes the five-second wait; the settles around it let the change land first
        // and the read's work finish after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        People.settle()
    }

    private fun texts(dialog: Dialog) = AppRun.visibleTexts(dialog.window!!.decorView)

    /**
     * A dialog shown earlier may since be dismissed, so only one still showing counts.
     */
    private fun reviewPrompt(): Dialog? = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && "Enjoying the app?" in texts(it) }
}
