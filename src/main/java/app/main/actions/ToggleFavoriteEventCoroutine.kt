package app.main.actions

import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel

class ToggleFavoriteEventCoroutine(private val model: MainViewModel, private val event: Event) {
    suspend operator fun invoke() {
        apiCall {
            model.eventRepository.fetchAndRemoveFavourite(event)
        }.dataOrNull()?.let {
            model.eventState.value = it
        }
    }
}
