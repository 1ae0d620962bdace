package app.repository.coroutines

import app.api.TimelineApi
import app.dao.TimelineDao
import app.ext.apiCall
import dao.LocationDao

class TimelineRepository(
    internal val timelineDao: LocationDao,
    internal val timelineApi: TimelineApi
) {
    suspend fun retrieveWithUrl(url: String) = timelineApi.getTimelineByUrl(url)

    /** The active event's timeline, stored for [TimelineDao.getTimeline]'s observers. */
    suspend fun retrieve() = apiCall { retrieveTimelineContinuation() }

    /** The timeline page at [url] (the next page), not stored. */
    suspend fun retrieve(url: String) = apiCall { retrieveWithUrl(url) }
}
