package app.repository.coroutines

import eventapp.ActiveEvent

internal suspend fun NotificationsRepository.sendRead(notificationId: Long): Unit {
    api.markNotificationRead(notificationId, ActiveEvent.raceId)
}
