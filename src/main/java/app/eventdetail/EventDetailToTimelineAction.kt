/*
 * Navigation action from the event detail bottom sheet to the timeline, carrying the event id in
 * its argument bundle under the key event_id.
 */
package app.eventdetail

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

class EventDetailToTimelineAction(val eventId: Long = -1) : NavDirections {
    override fun getActionId(): Int = R.id.action_eventDetailBottomSheetFragment_to_timeline
    override fun getArguments(): Bundle {
        return bundleOf("event_id" to this.eventId)
    }
    /**
     * Two actions are equal exactly when their event ids match, which keeps equals in step with
     * hashCode below; the default of -1 applies when no id is given.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventDetailToTimelineAction) return false
        return eventId.equals(other.eventId)
    }
    override fun hashCode(): Int {
        return eventId.hashCode()
    }
    override fun toString(): String {
        return "ActionEventDetailBottomSheetFragmentToTimeline(" +
            "eventId=$eventId)"
    }
}
