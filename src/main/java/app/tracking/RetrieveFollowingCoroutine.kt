/*
 * Fetches the followed participants for the active event's race through apiCall and discards the
 * returned data.
 */
package app.tracking

import eventapp.ActiveEvent
import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

suspend fun retrieveFollowingCoroutine(model: TrackingViewModel) {
    apiCall { model.participantsRepository.retrieveFollowing(ActiveEvent.getRaceId()) }.dataOrNull()
}
