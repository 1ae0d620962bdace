package nu.veldezo.event_core.feature.explore

import app.ext.apiCall
import app.repository.coroutines.EventRepository
import app.repository.coroutines.RetrieveExploreCoroutine
import app.repository.coroutines.RetrieveLatestFeaturedCoroutine

/** The active event's explore header, as a [app.network.model.Resource] */
internal suspend fun EventRepository.retrieveExplore() = apiCall { RetrieveExploreCoroutine() }

/** The active event's latest featured updates, as a [app.network.model.Resource] */
internal suspend fun EventRepository.retrieveLatestFeatured() = apiCall { RetrieveLatestFeaturedCoroutine() }
