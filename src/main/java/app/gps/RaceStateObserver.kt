/*
 * Stops the service's tracking once an observed participant reaches the AFTER race state; a null
 * participant, a missing state or any other race state is ignored.
 */
package app.gps

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.gps_tracking.GpsTrackingService

internal class RaceStateObserver(private val service: GpsTrackingService) : Observer<Participant?> {

    override fun onChanged(value: Participant?) {
    value?.state?.raceState?.let { raceState ->
    if (raceState == RaceState.AFTER) service.stopTracking()
}
}
}
