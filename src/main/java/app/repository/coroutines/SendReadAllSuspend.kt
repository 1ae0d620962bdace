/*
 * Marks all notifications read for the active race, then posts signal 0 only if that call returns
 * normally.
 */
package app.repository.coroutines

import eventapp.ActiveEvent
import app.support.GpsStatusHolder

internal suspend fun NotificationsRepository.sendReadAll(): Unit {
    notificationApi.markAllNotificationsRead(ActiveEvent.raceId)
    GpsStatusHolder.postSignal(0)
}
