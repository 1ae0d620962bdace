package app.repository.coroutines

import app.api.TimelineApi
import app.dao.TimelineDao

internal class TimelineRepository(
    private val timelineDao: TimelineDao,
    private val timelineApi: TimelineApi
) {
    suspend fun retrieveWithUrl(url: String) = timelineApi.getTimelineByUrl(url)
}
