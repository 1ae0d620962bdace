package nu.veldezo.event_core.feature.events_overview

import app.ext.apiCall
import app.repository.coroutines.EventRepository
import app.repository.coroutines.retrieveOverview

/** The events overview from the API, stored locally, as a [app.network.model.Resource] */
internal suspend fun EventRepository.getMireRia() = apiCall { retrieveOverview() }
