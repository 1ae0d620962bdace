/*
 * Matches only a non-null live tracking session whose state is Started; a null session yields
 * false.
 */
package nu.veldezo.event_core.feature.main

import nu.veldezo.event_core.data.model.GpsSessionState
import app.event.cache.GpsLiveTrackingSession

object GpsSessionStartedFilter : (GpsLiveTrackingSession?) -> Boolean by { it?.state == GpsSessionState.Started }
