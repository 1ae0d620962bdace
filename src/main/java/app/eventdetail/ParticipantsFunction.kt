/*
 * Shows or hides the following section based on whether any participants exist, then hands the
 * list to the fragment's adapter.
 */
package app.eventdetail

import androidx.core.view.isVisible
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

internal class ParticipantsFunction(
    private val fragment: EventDetailBottomSheetFragment,
) : Lambda<Unit>(1), Function1<List<Any?>, Unit> {
    override fun invoke(participants: List<Any?>) {
        with(fragment.binding) {
            // isVisible = false sets GONE, so an empty list collapses the header, recycler and
            // divider.
            followingHeader.isVisible = participants.isNotEmpty()
            followingRecycler.isVisible = participants.isNotEmpty()
            followingDivider.isVisible = participants.isNotEmpty()
        }

        // The list is submitted even when empty.
        fragment.followingAdapter.submitParticipants(participants)
    }
}
