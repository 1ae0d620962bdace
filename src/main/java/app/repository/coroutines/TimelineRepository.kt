package app.repository.coroutines

import app.api.TimelineApi
import dao.LocationDao as TimelineDao

class TimelineRepository(
    internal val timelineDao: TimelineDao,
    internal val timelineApi: TimelineApi
) {
    suspend fun retrieveWithUrl(url: String) = timelineApi.getTimelineByUrl(url)
}
