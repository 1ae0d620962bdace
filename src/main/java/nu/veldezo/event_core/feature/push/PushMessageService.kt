/*
 * Receives Firebase push messages and new push tokens, and turns each message into either a shown
 * notification or a silent database update. Messages with a notification payload go through
 * resolveNotification, which picks a channel and an action by the "category" key.
 * createPendingIntent and getEvent then attach a tap target only when the event can be found.
 * Messages without that payload go to handleSilentPush, which parses a LivePassing and stores it
 * through storePassing. The work runs in coroutines on lifecycleScope, backed by the service's own
 * LifecycleRegistry.
 */
package nu.veldezo.event_core.feature.push

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Moshi
import dagger.hilt.android.AndroidEntryPoint
import app.dao.LivePassingDao
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.LastPassing
import nu.veldezo.event_core.data.model.LivePassing
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.shared.data.network.Status
import app.preferences.AppPreferences
import app.repository.coroutines.EventRepository
import app.repository.coroutines.NotificationsRepository
import app.repository.coroutines.ParticipantsRepository
import app.repository.coroutines.PushTokenRepository
import app.repository.coroutines.retrieve
import session.AppSession
import timber.log.Timber
import app.ext.apiCall
import app.ext.putPair

@AndroidEntryPoint
class PushMessageService: Hilt_PushMessageService(), LifecycleOwner {

    /**
     * Owning a registry makes the service a LifecycleOwner, which is what gives it the
     * lifecycleScope used to launch the suspend work below.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /** The repository used to retrieve the event from. */
    @Inject
    lateinit var eventRepository: EventRepository
    /**
     * Updated with every participant that arrives with a notification, and with the participant
     * copy built from a silent live passing.
     */
    @Inject lateinit var participantsRepository: ParticipantsRepository

    /**
     * Target for silent-push passings; storePassing inserts into it before updating the
     * participant.
     */
    @Inject lateinit var livePassingDao: LivePassingDao

    @Inject lateinit var pushTokenRepository: PushTokenRepository
    @Inject lateinit var notificationRepository: NotificationsRepository
    /**
     * Decodes the participant JSON of visible messages and the LivePassing JSON of silent ones.
     */
    @Inject lateinit var moshi: Moshi

    private val handler = Handler()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Check if message contains a notification payload.
        if (remoteMessage.notification == null) {
            // A data-only message is handled silently only when it carries a "category" key;
            // without one it is dropped and nothing is shown.
            val data = remoteMessage.data
            data["category"]?.also { category ->
                lifecycleScope.launch {
                    // The category is passed along but only logged; the "data" string is always
                    // parsed as a LivePassing.
                    handleSilentPush(category, data["data"])
                }
            }

            return
        }

        lifecycleScope.launch {
            // The participant JSON is decoded off the main thread; a missing "participant" key
            // leaves it null, which makes the participant categories return no notification.
            val participant = remoteMessage.data["participant"]?.let { json ->
                withContext(Dispatchers.IO) {
                    moshi.adapter(Participant::class.java).fromJson(json)
                }
            }

            // The current time truncated to Int is used as the id, so each message normally gets
            // its own notification rather than replacing an earlier one.
            resolveNotification(remoteMessage, participant)?.let { notification ->
                NotificationManagerCompat.from(this@PushMessageService)
                    .notify(System.currentTimeMillis().toInt(), notification)
            }
        }
    }

    override fun onNewToken(token: String) {
        // Save proper token in shared preferences.
        AppPreferences.defaultPreferences.edit {
            // The token is saved before any network call, so it is kept locally even when the
            // upload below is skipped or fails.
            putPair("push_token" to token)
        }

        // The upload is skipped when there is neither a stored session token nor a backed-up
        // "unique_identifier".
        lifecycleScope.launch {
            // Only attempt sending the push token to the API when there is a current user or a unique identifier
            if (AppSession.getStoredToken() == null && AppSession.shouldBackupPreferences.getString(
                    "unique_identifier", null
                ) == null
            ) {
                return@launch
            }

            val handler = pushTokenRepository
            val result = apiCall {
                val fromNetwork = handler.updatePushToken(
                    token = token
                )
                fromNetwork
            }
            when (result.status) {
                Status.SUCCESS -> {
                    val str2 = "Push token successfully sent to server: "
                    val stringBuilder = StringBuilder(str2)
                    stringBuilder.append(token)
                    Timber.d(stringBuilder.toString())
                }

                Status.ERROR -> {
                    val str2 = "Push token failed sending to server with message: "
                    val stringBuilder = StringBuilder(str2)

                    // The log text falls back from the error message, to the string resource it
                    // references, to "Unknown".
                    val error = result.error
                    val str13 = error?.message
                        ?: error?.messageRes?.let { getString(it) }
                        ?: "Unknown"
                    stringBuilder.append(str13)
                    Timber.e(stringBuilder.toString())
                }

                else -> {}
            }
        }
    }


    /**
     * Converts the remote message into an actual notification
     */
    private suspend fun resolveNotification(remoteMessage: RemoteMessage, participant: Participant?): Notification? {

        // A missing category becomes the empty string, which matches no branch and falls through
        // to the else case.
        val category = remoteMessage.data["category"] ?: ""
        // A missing or non-numeric event_id gives null, and createPendingIntent then returns no
        // tap target.
        val eventId = remoteMessage.data["event_id"]?.toLongOrNull()
        // A missing or unparsable id becomes -1, for example "12" gives 12 and "abc" gives -1.
        val notificationId = remoteMessage.data["notification_id"]?.toIntOrNull() ?: -1

        when (category) {
            // Ignore notification
            "new_passing" -> return null

            "participant_started" -> {
                // Without a decoded participant, no notification is shown for this category.
                participant ?: return null

                // The repository is updated before the notification is built, so the stored
                // participant is current when the user taps through.
                participantsRepository.updateParticipant(participant)

                return createNotification(
                    channelId = "live_tracking",
                    notification = remoteMessage.notification,
                    pendingIntent = createPendingIntent(
                        notificationId = notificationId,
                        eventId = eventId,
                        notificationAction = NotificationAction.LiveTrackingAction(
                            participantId = participant.id,
                            raceId = participant.raceId
                        )
                    )
                )
            }
            "official_results" -> {
                return createNotification(
                    channelId = "general",
                    notification = remoteMessage.notification,
                    pendingIntent = createPendingIntent(
                        notificationId = notificationId,
                        eventId = eventId,
                        notificationAction = NotificationAction.DismissAction
                    )
                )
            }

            "article" -> {
                // An article notification without a numeric article_id is dropped entirely.
                val articleId = remoteMessage.data["article_id"]?.toLongOrNull() ?: return null

                return createNotification(
                    channelId = "general",
                    notification = remoteMessage.notification,
                    pendingIntent = createPendingIntent(
                        notificationId = notificationId,
                        eventId = eventId,
                        notificationAction = NotificationAction.ArticleAction(
                            articleId = articleId
                        )
                    )
                )
            }
            "participant_passed" -> {
                participant ?: return null

                participantsRepository.updateParticipant(participant)

                return createNotification(
                    channelId = "live_tracking",
                    notification = remoteMessage.notification,
                    pendingIntent = createPendingIntent(
                        notificationId = notificationId,
                        eventId = eventId,
                        notificationAction = NotificationAction.LiveTrackingAction(
                            participantId = participant.id,
                            raceId = participant.raceId
                        )
                    )
                )
            }
            "general" -> {
                // The intent carries a null action, so only the event and notification ids reach
                // MainActivity.
                return createNotification(
                    channelId = "general",
                    notification = remoteMessage.notification,
                    pendingIntent = createPendingIntent(
                        notificationId = notificationId,
                        eventId = eventId,
                        notificationAction = null
                    )
                )
            }

            "participant_finished" -> {

                // Finished participants open the detail screen, whereas started and passed ones
                // open live tracking.
                participant ?: return null

                participantsRepository.updateParticipant(participant)

                return createNotification(
                    channelId = "live_tracking",
                    notification = remoteMessage.notification,
                    pendingIntent = createPendingIntent(
                        notificationId = notificationId,
                        eventId = eventId,
                        notificationAction = NotificationAction.ParticipantDetailAction(
                            participantId = participant.id
                        )
                    )
                )
            }
            else -> return createNotification(
                channelId = "general",
                notification = remoteMessage.notification,
                pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    Intent(this, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
    }

    /**
     * React to incoming data messages that should not trigger a notification
     */
    private suspend fun handleSilentPush(category: String, data: String?) {
        // A silent message without a "data" field is ignored.
        data ?: return

        Timber.d("SILENT_PUSH_RECEIVED: %s || %s", category, data)

        // Parse the incoming JSON
        withContext(Dispatchers.IO){
            // fromJson returns null for a JSON null, in which case nothing is stored; malformed
            // JSON makes it throw instead.
            moshi.adapter(LivePassing::class.java).fromJson(data)
        }?.let {
            storePassing(it)
        }
    }



    private fun createNotification(
        channelId: String,
        notification: RemoteMessage.Notification?,
        pendingIntent: PendingIntent?
    ): Notification {
        // The title and body come from the notification payload; when it is null both stay unset.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.push_logo)
            .setColor(ContextCompat.getColor(this, R.color.notification_color))
            .setContentTitle(notification?.title)
            .setContentText(notification?.body)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .apply {
                // Without a pending intent, the notification is shown but tapping it only
                // dismisses it because of auto-cancel.
                pendingIntent?.let { setContentIntent(it) }
            }

        return notificationBuilder.build()
    }


    /**
     * Creates a pending intent to be fired when the user interacts with the push message
     */
    private suspend fun createPendingIntent(
        notificationId: Int,
        eventId: Long?,
        notificationAction: NotificationAction?
    ): PendingIntent? {
        // Return null if no eventId
        eventId ?: return null

        // Event lookup may hit the network, which is why resolveNotification and this function
        // suspend.
        val event = getEvent(eventId)

        // If we have an event try to create a pending intent with that eventId
        if (event != null) {
            // All ids are passed as strings, so the receiver has to parse them back.
            return Intent(this, MainActivity::class.java).apply {
                // Set event id
                putExtra("event_id", event.eventId.toString())

                // Set notification id
                putExtra("notification_id", notificationId.toString())

                // A null action is stored as a null extra, as for the "general" category.
                putExtra("extra_notification_action", notificationAction)

                // Clear back stack
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            }.let {
                // Create pending intent
                PendingIntent.getActivity(
                    this,
                    System.currentTimeMillis().toInt(),
                    it,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
        }

        // If the event is found in neither the API nor the database, no tap target is attached.
        return null
    }

    /**
     * Tries to fetch the event from the API.
     * If the event cannot be retrieved from the API, we look in the DB to check if we can find the event id there.
     *
     * @param eventId The event id of the target event
     * @return The [Event] or null if the event doesn't exist
     */
    private suspend fun getEvent(eventId: Long): Event? {
        val handler = eventRepository
        val result = apiCall {
            val networkResource = handler.retrieve(
                eventId = eventId
            )
            networkResource
        }
        // A successful call can still carry null data, which also leads to the database fallback.
        val event = when (result.status) {
            Status.SUCCESS -> result.data
            Status.ERROR -> null
        }

        // The local copy is used whenever the network gives no event, for example when the device
        // is offline.
        return event
            ?: eventRepository.eventDao.getById(
                id = eventId
            )
    }

    /**
     * Store the passing in local database
     *
     * @param livePassing The received live passing
     */
    private suspend fun storePassing(livePassing: LivePassing) {
        // Store passing
        livePassingDao.insert(livePassing)

        // Create copy of the participant with the updated last passing information and update in db
        livePassing.participant.copy(
            lastPassing = LastPassing(
                distanceFromStart = livePassing.distanceFromStart,
                passingTime = livePassing.passingTime,
                delayedTime = livePassing.delayedTime
            )
        ).also {
            // The copy keeps every other participant field and replaces only lastPassing with the
            // distance and times from the passing just inserted.
            participantsRepository.updateParticipant(it)
        }
    }
}
