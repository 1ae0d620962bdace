/*
 * Loads the participants followed in an event through the view model's participants repository and
 * emits their list into a LiveData scope. When dataOrNull yields null, nothing is emitted and the
 * LiveData keeps its previous value.
 */
package app.eventdetail

import androidx.lifecycle.LiveDataScope
import app.ext.apiCall
import app.ext.dataOrNull
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel

class RetrieveFollowingJob(
    private val viewModel: EventDetailViewModel,
    private val eventId: Long
) {
    suspend fun retrieve(
        followingData: LiveDataScope<List<Participant>>,
    ) {
        apiCall { viewModel.participantsRepository.retrieveFollowing(eventId) }.dataOrNull()?.let {
            followingData.emit(it.participants)
        }
    }
}
