/*
 * Pairs the settings API with the anonymous-settings DAO. Settings changes for the active race go
 * to the server, and the settings it returns are cached under the race id.
 */
package app.repository.coroutines

import api.SettingsApi
import app.dao.AnonymousSettingsDao
import app.event.cache.EventSettingsCache
import app.ext.apiCall
import app.network.model.Resource
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.EventSettings

class SettingsRepository(
	val settingsApi: SettingsApi,
	val anonymousSettingsDao: AnonymousSettingsDao,
) {

	/**
	 * Sends only the changed fields as a patch and returns the result through apiCall as a
	 * Resource.
	 */
	suspend fun updateAnonymousSettings(
		changes: Map<String, Any?>
	): Resource<EventSettings> = apiCall {
		settingsApi.patchEventSettings(
			changes, ActiveEvent.raceId
		).also { updated ->

			anonymousSettingsDao.insert(
				EventSettingsCache(
					ActiveEvent.raceId,
					updated
				)
			)

		}
	}

}
