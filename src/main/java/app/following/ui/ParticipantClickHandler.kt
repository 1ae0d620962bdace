package app.following.ui

import app.imageloader.ActionGlobalEventDetailBottomSheetFragment as ActionGlobalEventDetailBottomSheet
import app.ui.navigateSafely
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Handles click events on participant rows.
 *
 * If the clicked item is a [Participant] → navigate to the participant's directions.
 * If the clicked item is a [ParticipantEvent] → navigate to event detail.
 */
class ParticipantClickHandler(
    private val fragment: FollowingFragment
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (item) {
            is Participant -> {
                fragment.navCtr.navigateSafely(
                    item.createMapMarker()
                )
            }
            is ParticipantEvent -> {
                fragment.navCtr.navigateSafely(
                    ActionGlobalEventDetailBottomSheet(
                        item.id
                    )
                )
            }
        }
    }
}
