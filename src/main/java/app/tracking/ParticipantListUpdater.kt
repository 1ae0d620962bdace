/*
 * Sorts each incoming participant list by race order and submits it to the adapter, which diffs it
 * against the list already shown.
 */
package app.tracking

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment

class ParticipantListUpdater(private val fragment: TrackingMapFragment) : (List<Participant>) -> Unit {
	override fun invoke(it: List<Participant>) {
		fragment.participantAdapter.submitList(
			it.sortedWith(ParticipantOrderComparator())
		)
	}
}
