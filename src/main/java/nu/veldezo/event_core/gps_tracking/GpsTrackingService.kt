package nu.veldezo.event_core.gps_tracking

import android.app.Notification
import android.content.Intent
import android.location.Location
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder
import com.mylaps.eventapp.westminster.R
import app.ui.DateFormatter
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import app.support.GpsStatusMonitor
import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.GpsPassing
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType
import app.repository.coroutines.GpsLiveTrackingRepository
import app.repository.coroutines.LivePassingRepository
import app.repository.coroutines.ParticipantsRepository
import app.event.cache.GpsLiveTrackingSession
import app.gps.GpsTrackingServiceBase
import app.gps.TimingLoopDetector
import app.gps.usecase.DisableGpsUseCase

/**
 * Foreground service that tracks the location of the user, detects the timing loops that are
 * passed and sends the gps passings to the server.
 */
class GpsTrackingService : GpsTrackingServiceBase() {

    lateinit var gpsTrackingSession: GpsLiveTrackingSession

    val gpsMonitor by lazy {
        GpsStatusMonitor(this)
    }

    lateinit var timelineValidator: TimingLoopDetector

    var lastLocation: Location? = null
    var totalDistance = 0.0

    /**
     * The passingRepository that is used to register the gps passing to the server.
     */
    @Inject
    lateinit var passingRepository: LivePassingRepository

    /**
     * The repository that is used to store the gps tracking session.
     */
    @Inject
    lateinit var gpsLiveTrackingRepository: GpsLiveTrackingRepository

    /**
     * The liveTimingRepository that is used to fetch an up to date participant.
     */
    @Inject
    lateinit var liveTimingRepository: ParticipantsRepository

    @Inject
    lateinit var trackingConfig: DisableGpsUseCase

    /**
     * This enum can be used to determine the type of tracking this service is executing.
     */
    enum class Type {
        DISTANCE, TIMELINE
    }

    /**
     * This method is called when a location update is received.
     * @param location The location that was received from the system.
     */
    override fun onLocationChanged(location: Location) {
        // Don't use unreliable gps data points.
        if (location.accuracy > 250f) {
            Logger.instance.log("Accuracy exceeded 250.0. Ignoring location.")
            lastLocation = null
            return
        }

        val participantId = gpsTrackingSession.participantId

        val previousLocation = lastLocation
        val currentTime = DateFormatter.now()

        if (previousLocation != null) {
            val segmentDistance = location.distanceTo(previousLocation)
            totalDistance += segmentDistance
        }

        val timingLoop = timelineValidator.findTimingLoop(
            location = location,
            locationTime = currentTime,
            lastPassingInfo = gpsTrackingSession.lastPassing,
            distance = totalDistance,
        )

        if (timingLoop != null) {
            Logger.instance.log("Timeline ${timingLoop.name} found. Sending passing.")

            if (timingLoop.isGps) {
                val newLastPassingInfo = gpsTrackingSession.lastPassing.copy(
                    speed = gpsTrackingSession.lastPassing.calculateSpeed(
                        timelineWithoutSpeed = timingLoop,
                        newPassingTime = currentTime,
                    ),
                    time = currentTime,
                    timeline = timingLoop,
                )

                lifecycleScope.launch {
                    gpsTrackingSession = gpsTrackingSession.copy(lastPassing = newLastPassingInfo)
                    gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.savePreferences(gpsTrackingSession)

                    val location = GpsPassing(timingLoop.id, participantId, currentTime)
                    val call = passingRepository.sendGpsPassing(location)

                    when (val response = call.dataOrNull()) {
                        null -> {}

                        else -> {
                            handleTimelineLoop(timingLoop)
                        }
                    }
                }
            } else {
                handleTimelineLoop(timingLoop)
            }
        }

        lastLocation = location
    }

    /**
     * This method is used to create a notification to notify the user that the tracking service is
     * running, with a click listener that opens the main navigation graph.
     * @return The notification that contains a title and a text.
     */
    fun createNotification(): Notification {
        val pendingIntent = NavDeepLinkBuilder(this).setGraph(R.navigation.main_nav_graph)
            .setDestination(R.id.main_nav_graph).createPendingIntent()

        val builder =
            NotificationCompat.Builder(this, "gps_tracking").apply {
                setSmallIcon(R.drawable.push_logo)
                setColor(
                    ContextCompat.getColor(this@GpsTrackingService, R.color.notification_color)
                )

                setContentTitle(getString(R.string.app_name))
                setContentText(getString(R.string.notification_gps_tracking_text))

                setStyle(NotificationCompat.BigTextStyle())
                setContentIntent(pendingIntent)

                setSilent(true)
            }
        return builder.build()
    }

    /**
     * This method is used to handle the timeline loop that was found in the gps tracking service.
     * If the timeline loop is of the type FINISH, the tracking of the user is stopped.
     */
    fun handleTimelineLoop(loop: TimingLoop) {
        if (loop.type == TimingLoopType.FINISH) {
            Logger.instance.log("Timeline is type FINISH. Stopping service.")

            lifecycleScope.launch {
                gpsLiveTrackingRepository.pauseSession()
                stopTracking()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        gpsMonitor.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        return when (intent?.action) {
            "action_stop_service" -> {
                stopTracking()
                return START_NOT_STICKY
            }

            else -> {
                runBlocking {
                    // The service was started again, start the tracking of the stored session again.
                    when (gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.getPreferences()) {
                        null -> {
                            Logger.instance.log("No current running session found for user. Stopping service.")
                            stopTracking()
                            START_NOT_STICKY
                        }

                        else -> startTracking()
                    }
                }
            }
        }
    }
}
