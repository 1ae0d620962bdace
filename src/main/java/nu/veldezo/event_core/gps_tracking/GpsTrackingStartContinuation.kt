package nu.veldezo.event_core.gps_tracking

import android.app.Service
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import app.gps.DisableGpsCoroutine
import app.gps.DistanceTimingLoopDetector
import app.gps.GpsStopLambda
import app.gps.RaceStateObserver
import app.gps.RouteTimingLoopDetector
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import location.LocationChecks

internal suspend fun GpsTrackingService.startTracking(): Int {
	val session = gpsLiveTrackingRepository.gpsLiveTrackingSessionDao.getPreferences()
		?: error("GpsLiveTrackingSession needs to be created before starting GpsTrackingService.")
	
	val sport = session.race.sport
	val loops = session.race.timelines
	val detector = when (session.serviceType) {
		GpsTrackingService.Type.DISTANCE -> DistanceTimingLoopDetector(sport, loops)
		GpsTrackingService.Type.TIMELINE -> RouteTimingLoopDetector(sport, session.race.getRouteLatLngs(), loops)
	}

	timelineValidator = detector
	gpsTrackingSession = session

	// Start the GPS tracking service as a foreground service with a notification
	startForeground(1337, createNotification())

	// Attempt to send GPS location updates at regular intervals
	locationClient.value.requestLocationUpdates(
		LocationRequest.Builder(5000L)
			.build(),
		locationCallback,
		Looper.getMainLooper(),
	)

	// Observe the participant
	val participantId = session.participantId
	liveTimingRepository.observeParticipant(participantId)
		.observe(this, RaceStateObserver(this))

	// Listen to changes to the availability of GPS
	gpsMonitor.gpsEnabled.observe(this, ObserverAdapter(GpsStopLambda(this, participantId)))

	val isGpsEnabled = gpsMonitor.updateGpsState(this) && LocationChecks.isAvailable(this, true)

	// GPS is not usable
	if (!isGpsEnabled) {
		GlobalScope.launch(block = DisableGpsCoroutine(this, participantId))
		stopTracking()
	}

	return Service.START_STICKY
}
