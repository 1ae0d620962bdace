/*
 * Marks one notification read for the active race, with the call wrapped in apiCall.
 */
package app.repository.coroutines

import app.ext.apiCall
import eventapp.ActiveEvent

internal suspend fun NotificationsRepository.sendRead(notificationId: Long) = apiCall {
    notificationApi.markNotificationRead(notificationId, ActiveEvent.raceId)
}
