package nu.veldezo.eventapp

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.feature.tracking.TrackingState
import nu.veldezo.event_core.gps_tracking.GpsTrackingService
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.double
import stubs.server.id
import stubs.server.obj
import stubs.server.objs
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/** The live tracking map and the user's own GPS tracking (event 1, race 10K). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class TrackingTest : AppTest() {
    // Daan Bakker (104) is kept by the server, shared by the JVM's tests: his tracking is put back after each test
    private val daan = AppRun.server.data.objs("events").first { it.id == 1L }.objs("participants").first { it.id == 104L }
    /**
     * A copy of his fields made when the test instance is built, before any test changes the
     * shared map.
     */
    private val daanBefore = LinkedHashMap(daan)

    // The data's dates move by whole days, so his start stays at 08:00 UTC: an hour ago, whatever hour the test runs
    @Before
    fun startDaanAnHourAgo() {
        daan["start"] = OffsetDateTime.now(ZoneOffset.UTC).minusHours(1).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }

    @After
    fun restoreServer() {
        // clear before putAll also removes keys that a test added, such as last_passing.
        daan.clear(); daan.putAll(daanBefore)
    }

    @Test
    fun theMapShowsTheRouteAndTheFollowedParticipantsByTheirLivePassings() {
        val (_, map) = openTrackingMap(People.openEvent1(), "10K")
        // The route is the only polyline with three points; single fails if there are none or
        // several.
        val route = map.map!!.polylines.single { it.points.size == 3 }.points
        assertEquals(listOf(52.0907, 52.095, 52.099), route.map { it.latitude })
        // The followed Anna (finished) stands at the finish; Chloe (between the loops) is on the map
        val markers = map.map!!.markers.filter { it.tag is Participant }.associateBy { (it.tag as Participant).id }
        // Anna (101) has finished, so her marker stands on the route's last point.
        assertEquals(route.last(), markers.getValue(101L).position)
        assertTrue(103L in markers)
    }

    @Test
    fun ownGpsTrackingRunsInTheForegroundAndSendsPassings() {
        val app = RuntimeEnvironment.getApplication()
        // Both location permissions are granted; without them, start only asks for them, as the
        // last test shows.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (main, map) = openTrackingMap(openEvent1As("1104"), "10K")
        settleUntil { map.binding.start.isShown }
        assertTrue(map.binding.start.isShown)
        map.binding.start.performClick()
        // Robolectric records started services instead of running them; peeking leaves the intent
        // in place for nextStartedService.
        settleUntil { shadowOf(app).peekNextStartedService() != null }

        // The stored session starts the service in the foreground, as Android runs it; the map shows pause and stop
        val intent = shadowOf(app).nextStartedService
        assertEquals(GpsTrackingService::class.java.name, intent.component!!.className)
        // The service is built from the recorded intent and started by hand, with start id 1.
        val service = Robolectric.buildService(GpsTrackingService::class.java, intent).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification!!
        assertEquals(app.getString(R.string.notification_gps_tracking_text), shadowOf(notification).contentText)
        assertTrue(map.gpsTrackingViewModel.trackingState.value is TrackingState.Started)
        assertTrue(map.binding.pause.isShown && map.binding.stop.isShown)

        // Daan runs to the GPS loop halfway: the passing goes to the GPS server
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // The route's middle point, where the GPS loop lies 5000 m from the start, as asserted
            // below.
            latitude = 52.095; longitude = 5.13; accuracy = 20f; time = System.currentTimeMillis()
        })
        settleUntil { daan["last_passing"] != null }
        assertEquals(5000.0, daan.obj("last_passing")!!.double("distance_from_start"), 0.0)

        // Stop: finish the session, the map shows tracking finished and the service is stopped
        map.binding.stop.performClick()
        // Stop asks for confirmation first; the session ends only after its finish button.
        People.click(People.dialog(), main.getString(R.string.general_finish))
        settleUntil { map.gpsTrackingViewModel.trackingState.value is TrackingState.Finished }
        People.settle()
        assertTrue(map.gpsTrackingViewModel.trackingState.value is TrackingState.Finished)
        assertTrue(!map.binding.pause.isShown && !map.binding.stop.isShown)
        // Fails with a null component if the service was never stopped.
        assertEquals(GpsTrackingService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    // Pause stops the service (Android ends it): a loop passed meanwhile sends nothing; resume starts it, passings go again
    @Test
    fun pausedTrackingSendsNoPassingsUntilResumed() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (_, map) = openTrackingMap(openEvent1As("1104"), "10K")
        map.binding.start.performClick()
        settleUntil { shadowOf(app).peekNextStartedService() != null }
        // Kept so that pause can destroy it the way Android would.
        val service = Robolectric.buildService(GpsTrackingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        settleUntil { map.gpsTrackingViewModel.trackingState.value is TrackingState.Started }

        map.binding.pause.performClick()
        settleUntil { map.gpsTrackingViewModel.trackingState.value is TrackingState.Paused }
        People.settle()
        assertTrue(map.gpsTrackingViewModel.trackingState.value is TrackingState.Paused)
        assertEquals(GpsTrackingService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        // Android ends a stopped service; destroy does that here, so the paused map is left
        // without a running service.
        service.destroy()
        assertTrue(map.binding.resume.isShown && !map.binding.pause.isShown)
        val halfway = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.095; longitude = 5.13; accuracy = 20f }
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // A copy of the halfway point with the current time as its fix time.
        locations.simulateLocation(Location(halfway).apply { time = System.currentTimeMillis() })
        People.settle()
        // While paused, no passing reaches the server.
        assertEquals(null, daan["last_passing"])

        map.binding.resume.performClick()
        settleUntil { shadowOf(app).peekNextStartedService() != null }
        // A new service instance for the resume, started with start id 2.
        Robolectric.buildService(GpsTrackingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 2)
        settleUntil { map.gpsTrackingViewModel.trackingState.value is TrackingState.Started }
        assertTrue(map.gpsTrackingViewModel.trackingState.value is TrackingState.Started)
        locations.simulateLocation(Location(halfway).apply { time = System.currentTimeMillis() })
        settleUntil { daan["last_passing"] != null }
        assertEquals(5000.0, daan.obj("last_passing")!!.double("distance_from_start"), 0.0)
    }

    @Test
    fun withoutTheLocationPermissionStartAsksForItAndTracksNothing() {
        val (_, map) = openTrackingMap(openEvent1As("1104"), "10K")
        map.binding.start.performClick()
        People.settle()
        // No permission was granted in this test, so start shows the permission dialog instead of
        // tracking.
        assertTrue(AppRun.visibleTexts(People.dialog()).contains(map.getString(R.string.gps_tracking_permission_dialog_title)))
        assertTrue(map.gpsTrackingViewModel.trackingState.value is TrackingState.Initial)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService())
    }

    /** Runs the main looper with its clock moving (the app's debounces) until [done], for at most about 20 seconds. */
    private fun settleUntil(done: () -> Boolean) {
        // At most ten settles; once done holds, later rounds do nothing, and the caller asserts
        // the result itself.
        repeat(10) { if (!done()) People.settle() }
    }

    /** The tracking tab, then the race list sheet of the map's bottom bar to show [race]. */
    private fun openTrackingMap(main: MainActivity, race: String) = main to People.openTrackingMap(main, race) { map ->
        map.map?.markers.orEmpty().any { it.tag is Participant } || map.gpsTrackingViewModel.trackingState.value !is TrackingState.Idle
    }

    /** Event 1 signed in to a new Sport ID account whose event profile is linked to [startNumber]. */
    private fun openEvent1As(startNumber: String): MainActivity {
        AccountSteps.signInWithANewAccount("Daan", "Bakker", eventSettings = """{"start_number":"$startNumber"}""")
        // Animators end at once (a finish celebration's confetti would keep the looper busy)
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        return People.openEvent1()
    }
}
