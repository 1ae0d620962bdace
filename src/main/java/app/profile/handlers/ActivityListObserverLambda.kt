/*
 * Observes activity updates, showing the header and recycler only when the list is non-empty.
 */
package app.profile.handlers

import androidx.core.view.isVisible

import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.feature.profile.EventProfileFragment

class ActivityListObserverLambda(private val fragment: EventProfileFragment) : (List<ListUpdate>) -> Unit {
    override fun invoke(listUpdates: List<ListUpdate>) {
        fragment.binding.activityHeader.isVisible = listUpdates.isNotEmpty()
        fragment.binding.activityRecycler.isVisible = listUpdates.isNotEmpty()

        // Only the first update reaches the adapter; an empty list skips submission, so the prior
        // contents stay, just hidden.
        listUpdates.firstOrNull()?.let { listUpdate ->
            fragment.adapter.submitList(listOf(listUpdate))
        }
    }
}
