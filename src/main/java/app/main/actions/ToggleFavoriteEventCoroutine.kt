/*
 * Toggles an event's favorite state through the model's event repository, wrapped in apiCall. When
 * the result has data, it becomes the model's new event state; otherwise the state is left
 * unchanged.
 */
package app.main.actions

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.ToggleFavoriteEventContinuation
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.main.MainViewModel

class ToggleFavoriteEventCoroutine(private val model: MainViewModel, private val event: Event) {
    suspend operator fun invoke() {
        apiCall {
            event.ToggleFavoriteEventContinuation(model.eventRepository)
        }.dataOrNull()?.let {
            model.eventState.value = it
        }
    }
}
