package app.repository.coroutines

import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Timeline

/**
 * Get the latest timeline from the API and update the database
 * @return Retrieved [Timeline] object
 */
suspend fun TimelineRepository.retrieveTimelineContinuation() = timelineApi.getTimeline(eventId = ActiveEvent.raceId).also {
    timelineDao.insert(it)
}
