package nu.veldezo.event_core.feature.explore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import eventapp.ActiveEvent
import explore.SenderHolder
import app.ext.dataOrNull
import kotlinx.coroutines.launch
import notifications.NotificationBadge
import nu.veldezo.event_core.data.model.ExploreHeaderComponent
import nu.veldezo.event_core.data.model.ListUpdate
import app.repository.coroutines.ContactRepository
import repository.EventRepository
import app.repository.coroutines.NotificationRepository
import app.repository.coroutines.RaceRepository
import app.repository.coroutines.ShortcutRepositoryDependencies

class ExploreViewModel(
    private val eventRepository: EventRepository,
    private val contactRepository: ContactRepository,
    private val raceRepository: RaceRepository,
    private val shortcutRepository: ShortcutRepositoryDependencies,
    private val notificationsRepository: NotificationRepository,
    private val settingsRepository: SenderHolder?,
) : BaseViewModel() {

    private val _headerComponent = MutableLiveData<ExploreHeaderComponent>()
    val headerComponentLiveData = _headerComponent

    val races = raceRepository.raceDao.getRaces()

    val shortcuts = shortcutRepository.listShortcutsCacheDao.getShortcuts(
        ActiveEvent.eventId
    ).map {
        it?.data ?: emptyList()
    }

    private val _featured = MutableLiveData<List<ListUpdate.Featured>>()
    val featuredLiveData = _featured

    val contactInfo = contactRepository.contactInfoDao.getContactInfo(
        eventId = ActiveEvent.eventId,
    )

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

    private suspend fun refreshContacts() {
        contactRepository.retrieveContacts().dataOrNull()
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
            NotificationBadge.update(it.count)
        }
    }

    private suspend fun refreshShortcuts() {
        shortcutRepository.retrieveShortcuts(ActiveEvent.eventId).dataOrNull()
    }
}
