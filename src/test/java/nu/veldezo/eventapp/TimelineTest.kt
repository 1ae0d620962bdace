/*
 * Drives event 1's timeline through the People helpers and hands hand-built RemoteMessages
 * straight to PushMessageService, then reads the posted notifications from Robolectric's shadow
 * NotificationManager and the participant's state from the service's participantsRepository. The
 * only server state a test changes is whether participant 104 is followed, and the @After unfollow
 * puts it back.
 */
package nu.veldezo.eventapp

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.messaging.RemoteMessage
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.feature.push.PushMessageService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.Json

/** The event's timeline and push messages (event 1; the notifications screen is left out of the build). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TimelineTest : AppTest() {

    @After
    fun restoreServer() {
        // Runs after every test, also those that never followed 104, so each starts with Daan
        // Bakker absent from the followed participants.
        People.api("POST", "events/1/following/104/unfollow")
    }

    @Test
    fun theTimelineShowsHeaderShortcutsFollowedParticipantsAndPagedUpdates() {
        val main = People.openEvent1()
        assertTrue(People.texts(main).containsAll(listOf("Half marathon starts in", "Take a selfie", "Info", "Parking",
            "Anna de Vries", "Chloe Martin", "Weather update")))

        // The eleventh update, the oldest, comes with the second page when the list reaches its end
        val updates = main.findViewById<RecyclerView>(R.id.timeline_recycler)
        // Scrolls to the last item three times, settling after each, so the page loaded at the
        // list's end has time to arrive and be bound before the oldest update is looked for.
        repeat(3) {
            updates.scrollToPosition(updates.adapter!!.itemCount - 1)
            People.settle()
        }
        assertTrue("Registration open" in People.texts(main))
    }

    @Test
    fun pullToRefreshShowsWhatChangedOnTheServer() {
        val main = People.openEvent1()
        // Precondition: 104 is not yet followed, so only the refresh below can bring the name in.
        assertTrue("Daan Bakker" !in People.texts(main))
        People.api("POST", "events/1/following/104/follow")

        // The follow happened on the server behind the app's back; only the refresh fetches it.
        pullDown(main.findViewById(R.id.swipe_refresh_layout))
        assertTrue("Daan Bakker" in People.texts(main))
    }

    @Test
    fun aPushMessageShowsItsNotificationInItsChannelAndUpdatesTheParticipant() {
        People.openEvent1()
        // Chloe Martin, as the platform sends her, having passed the finish
        @Suppress("UNCHECKED_CAST")
        val participant = (Json.parse(People.api("GET", "events/1/participants/103")!!) as MutableMap<String, Any?>)
            .apply { this["state"] = "finished" }
        // The gcm.n.* keys are the notification part as Firebase Messaging reads it from the
        // bundle; category, event_id, notification_id and the participant JSON are the data the
        // service parses.
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Chloe Martin finished")
            putString("gcm.n.body", "10K in 52:10")
            putString("category", "participant_finished")
            putString("event_id", "1")
            putString("notification_id", "9")
            putString("participant", Json.write(participant))
        })
        // create() runs the service's onCreate before the message is handed over, as the system
        // would.
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        service.onMessageReceived(message)
        People.settle()

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also fails if the message posted more than one notification.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("live_tracking", notification.channelId)
        assertEquals("Chloe Martin finished", shadowOf(notification).contentTitle)
        // The intent the notification's tap opens: it must carry the event and the action for
        // participant 103's detail.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals("1", opens.getStringExtra("event_id"))
        assertEquals(NotificationAction.ParticipantDetailAction(103), opens.getParcelableExtra<NotificationAction>("extra_notification_action"))

        // The repository's LiveData gets its value once it has an active observer; the empty
        // observer makes it active and the settle lets it load.
        val held = service.participantsRepository.observeParticipant(103)
        held.observeForever { }
        People.settle()
        assertEquals("finished", held.value?.state?.name?.lowercase())
    }

    @Test
    fun aSilentPushStoresTheLivePassingWithoutANotification() {
        People.openEvent1()
        // Chloe Martin's last passing, as the platform sends it, moved on to 7.5 km
        @Suppress("UNCHECKED_CAST")
        val passing = (Json.parse(People.api("GET", "events/1/following/passings/last")!!) as List<MutableMap<String, Any?>>)
            .single { (it["participant"] as Map<*, *>)["id"] == 103L }.apply { this["distance_from_start"] = 7500.0 }
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        // A data-only message: no gcm.n.* keys, so nothing for a notification, only the category
        // and the passing as JSON.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("category", "new_passing")
            putString("data", Json.write(passing))
        }))
        People.settle()

        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
        val held = service.participantsRepository.observeParticipant(103)
        held.observeForever { }
        People.settle()
        // The ?: 0.0 turns a missing passing into a failed comparison instead of a
        // NullPointerException; 0.1 is the tolerance for the double.
        assertEquals(7500.0, held.value?.lastPassing?.distanceFromStart ?: 0.0, 0.1)
    }

    /** The pull's refresh listener: the spinner's drawn pull animation does not run to its end on the host. */
    private fun pullDown(layout: SwipeRefreshLayout) {
        // Reads the private field holding the listener set with setOnRefreshListener and calls it
        // directly, which is what a finished pull would do.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        People.settle()
    }
}
