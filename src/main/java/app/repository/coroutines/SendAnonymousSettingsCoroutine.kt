package app.repository.coroutines

import app.event.cache.EventSettingsCache
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.EventSettings

suspend fun SettingsRepository.SendAnonymousSettingsCoroutine(
	settings: EventSettings,
) =
	settingsApi.replaceEventSettings(settings, ActiveEvent.raceId).also { updated ->

		anonymousSettingsDao.insert(
			EventSettingsCache(
				ActiveEvent.raceId,
				updated,
			)
		)
	}
