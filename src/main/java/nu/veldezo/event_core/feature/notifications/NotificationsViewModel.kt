/*
 * Feeds the notifications screen from the cached notifications of the race that is active when the
 * view model is built, and starts a retrieval at once. The cache drives notifications, while
 * retrievals and next-page loads run in viewModelScope, with the pagination field carrying the
 * next link between loads.
 */
package nu.veldezo.event_core.feature.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.ext.debounce
import app.notifications.NotificationSenderHolder
import app.notifications.RetrieveNotificationsJob
import app.repository.coroutines.NotificationsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.getCache
import eventapp.ActiveEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.shared.data.model.Pagination

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val notificationsRepository: NotificationsRepository,
    val analytics: NotificationSenderHolder
) : BaseViewModel() {

    var pagination: Pagination? = null

    internal val mutableNotifications = MediatorLiveData<List<Notification>>()
    val notifications: LiveData<List<Notification>> = mutableNotifications

    internal val repository get() = notificationsRepository

    // The loading state that the screen's pull to refresh shows
    fun prepare() = startLoading()

    fun finish() = finishLoading()

    init {
        // The race id is read once here, so a later change of active event does not switch this
        // source; a missing cache shows as an empty list.
        mutableNotifications.addSource(
            notificationsRepository.notificationsCacheDao.getCache(ActiveEvent.getRaceId())
                .map { it?.notifications ?: emptyList() }.debounce(viewModelScope, 200L)
        ) {
            mutableNotifications.value = it
        }

        // Start retrieval
        retrieveNotificationsJob()
    }

    fun retrieveNotificationsJob() {
        viewModelScope.launch {
            RetrieveNotificationsJob(this@NotificationsViewModel).execute()
        }
    }

    // Loads the next page only when the current pagination links to one
    fun nextPageLoader() {
        // Returns when pagination is null or has no next link, so nothing loads before a
        // pagination is set or after the last page.
        val next = pagination?.links?.next ?: return
        viewModelScope.launch {
            // The returned pagination replaces the old one, so the next call follows the new
            // page's link.
            pagination = notificationsRepository.loadNextNotifications(next)
        }
    }
}
