/*
 * Replaces the active race's event settings as a whole, then caches the settings the server
 * returns under the race id, all inside apiCall.
 */
package app.repository.coroutines

import app.event.cache.EventSettingsCache
import app.ext.apiCall
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.EventSettings

suspend fun SettingsRepository.sendAnonymousSettings(
	settings: EventSettings,
) = apiCall {
	settingsApi.replaceEventSettings(settings, ActiveEvent.raceId).also { updated ->

		anonymousSettingsDao.insert(
			EventSettingsCache(
				ActiveEvent.raceId,
				updated,
			)
		)
	}
}
