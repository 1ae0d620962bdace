package app.tracking

import app.ext.dataOrNull
import nu.veldezo.event_core.feature.tracking.TrackingViewModel

/** Coroutine body of TrackingViewModel.retrievePois: fetch POIs for a race */
internal suspend fun retrievePois(model: TrackingViewModel, raceId: Long) {
    model.raceRepository.retrievePois(raceId).dataOrNull()
}
