package nu.veldezo.eventapp

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.push.PushMessageService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Json

/** A notification opened one at a time (the push message the user taps; the notifications list's items). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class NotificationReadTest : AppTest() {

    @Test
    fun tappingAPushMarksThatNotificationReadOnThePlatform() {
        // A new account: its notifications of event 1 are all unread whatever other tests read as the device
        val bearer = AccountSteps.signInWithANewAccount("Kim", "Reader").first
        // Counted before the push, so the check below is for a drop of exactly one.
        val unread = unreadCount(bearer)
        val service = Robolectric.buildService(PushMessageService::class.java).create().get()
        // A message shaped as Firebase delivers it; the service turns it into a system
        // notification.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Race day is here")
            putString("category", "article")
            putString("event_id", "1")
            putString("article_id", "1")
            // The platform's id of the notification whose read_at is checked below.
            putString("notification_id", "2")
        }))
        AppRun.settle()
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification's PendingIntent, unwrapped to the Intent it would start; single() fails
        // if the service posted none or more than one.
        val tapped = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent

        // The tap starts MainActivity with the push's extras (on this first visit the event's welcome shows over the article)
        Robolectric.buildActivity(MainActivity::class.java, tapped).setup().also { AppRun.launched += it }
        EventSteps.settle()
        @Suppress("UNCHECKED_CAST")
        val kept = ((Json.parse(AppRun.request("GET", "events/1/notifications", bearer).second) as Map<String, Any?>)["items"] as List<Map<String, Any?>>)
        // read_at is set only once the platform has marked the notification read.
        assertNotNull(kept.single { (it["id"] as Number).toLong() == 2L }["read_at"])
        assertEquals(unread - 1, unreadCount(bearer))
    }

    @Test
    fun aParticipantsNotificationOpensTheParticipant() {
        AccountSteps.signInWithANewAccount("Kim", "Reader").first // opening the screen marks all read: the device's stay unread for NotificationsTest
        val main = People.openEvent1()
        main.findViewById<View>(R.id.notifications).performClick()
        AppRun.settleUntil { AccountSteps.find(main.window.decorView, "Anna de Vries finished") != null }
        // The participant's card: its button opens the participant
        var card = AccountSteps.find(main.window.decorView, "Anna de Vries finished")!!
        // Climbs to the card, the RecyclerView's direct child, so the button found is this card's
        // and not another's.
        while (card.parent !is RecyclerView) card = card.parent as View
        card.findViewById<View>(R.id.button).performClick()
        People.settle()
        assertEquals(R.id.participantDetailBottomSheetFragment, main.navController.currentDestination?.id)
        assertEquals(true, "Anna de Vries" in AppRun.visibleTexts(People.dialog()))
    }

    /**
     * Asked with the new account's bearer, so only that account's notifications count.
     */
    private fun unreadCount(bearer: String): Int =
        ((Json.parse(AppRun.request("GET", "events/1/notifications/unread", bearer).second) as Map<*, *>)["count"] as Number).toInt()
}
