package app.repository.coroutines

import app.api.TimelineApi
import app.ext.apiCall
import dao.LocationDao as TimelineDao

class TimelineRepository(
    internal val timelineDao: TimelineDao,
    internal val timelineApi: TimelineApi
) {
    suspend fun retrieveWithUrl(url: String) = timelineApi.getTimelineByUrl(url)

    /** The active event's timeline, stored for [TimelineDao.observeTimeline]'s observers. */
    suspend fun retrieve() = apiCall { retrieveTimelineContinuation() }

    /** The timeline page at [url] (the next page), not stored. */
    suspend fun retrieve(url: String) = apiCall { retrieveWithUrl(url) }
}
