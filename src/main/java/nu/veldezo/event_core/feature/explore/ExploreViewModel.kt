/*
 * Backs the explore screen of the active event with two kinds of data. Races, shortcuts and
 * contact info are observed straight from DAOs, while the header, featured items and the unread
 * badge are fetched and pushed out by hand. Construction and pull to refresh run the same six
 * loads one after another in one coroutine, so each load waits for the one before it. A load whose
 * result dataOrNull turns into null changes nothing, so the last value stays in place.
 */
package nu.veldezo.event_core.feature.explore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import eventapp.ActiveEvent
import app.explore.SenderHolder
import app.ext.dataOrNull
import kotlinx.coroutines.launch
import notifications.NotificationBadge
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListUpdate
import app.repository.coroutines.ContactRepository
import app.repository.coroutines.EventRepository
import app.repository.coroutines.NotificationsRepository
import app.repository.coroutines.RaceRepository
import app.repository.coroutines.RaceRepository.Companion.runWithTimestamp
import app.repository.coroutines.ShortcutRepositoryDependencies

class ExploreViewModel(
    private val eventRepository: EventRepository,
    private val contactRepository: ContactRepository,
    private val raceRepository: RaceRepository,
    private val shortcutRepository: ShortcutRepositoryDependencies,
    private val notificationsRepository: NotificationsRepository,
    val settingsRepository: SenderHolder,
) : BaseViewModel() {

    /** The screen's analytics, under the name the click handlers read */
    val senderHolder: SenderHolder get() = settingsRepository

    /**
     * Set only when the explore call returns data, so a failed load keeps the last header.
     */
    private val _headerComponent = MutableLiveData<ExploreHeaderComponent>()
    val headerComponentLiveData = _headerComponent

    val races = raceRepository.raceDao.observeRaces()

    /**
     * ActiveEvent.eventId is read once when the ViewModel is built, so this and contactInfo stay
     * keyed to that event.
     */
    val shortcuts = shortcutRepository.listShortcutsCacheDao.getByEventId(
        ActiveEvent.eventId
    ).map {
        // With no cached row, observers get an empty list instead of null.
        it?.items ?: emptyList()
    }

    private val _featured = MutableLiveData<List<ListUpdate.Featured>>()
    val featuredLiveData = _featured

    val contactInfo = contactRepository.contactInfoDao.observeById(
        id = ActiveEvent.eventId,
    )

    /**
     * A slow contacts call holds back the header and every load after it.
     */
    init {
        viewModelScope.launch {
            refreshContacts()
            loadHeader()
            loadFeatured()
            loadUnreadNotifications()
            refreshRaces()
            refreshShortcuts()
        }
    }

    private val _refreshing = MutableLiveData(false)

    /** True while a pull to refresh reloads the screen */
    val refreshing: LiveData<Boolean> = _refreshing

    /** Pull to refresh: loads everything the screen shows again */
    fun refresh() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly is allowed here.
            _refreshing.value = true
            refreshContacts()
            loadHeader()
            loadFeatured()
            loadUnreadNotifications()
            refreshRaces()
            refreshShortcuts()
            _refreshing.value = false
        }
    }

    private suspend fun refreshContacts() {
        // The returned data is thrown away here.
        contactRepository.retrieve().dataOrNull()
    }

    private suspend fun loadHeader() {
        eventRepository.retrieveExplore().dataOrNull()?.let {
            _headerComponent.value = it
        }
    }

    private suspend fun loadFeatured() {
        eventRepository.retrieveLatestFeatured().dataOrNull()?.let {
            _featured.value = it
        }
    }

    private suspend fun refreshRaces() {
        raceRepository.runWithTimestamp().dataOrNull()
    }

    private suspend fun loadUnreadNotifications() {
        notificationsRepository.retrieveUnreadCount().dataOrNull()?.let {
            // The count goes to the shared badge, not to a LiveData, and the badge is left as it
            // was when no data comes back.
            NotificationBadge.update(it.count)
        }
    }

    private suspend fun refreshShortcuts() {
        shortcutRepository.refreshShortcuts().dataOrNull()
    }
}
