package app.repository.coroutines

import eventapp.ActiveEvent

internal suspend fun NotificationsRepository.sendRead(notificationId: Long): Unit {
    notificationApi.markNotificationRead(notificationId, ActiveEvent.raceId)
}
