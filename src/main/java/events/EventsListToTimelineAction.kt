/*
 * Navigation action from the events list to the timeline, carrying one event id. Two actions with
 * the same id are equal.
 */
package events

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

class EventsListToTimelineAction(
    val eventId: Long = -1L
) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_eventsListFragment_to_timeline

    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // The id goes under the key "event_id". If none is given, it defaults to -1.
            result.putLong("event_id", this.eventId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventsListToTimelineAction) return false

        if (this.eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the high and low 32 bits together. For example, the default -1L gives -1 xor -1 =
        // 0.
        return this.eventId.toInt() xor (this.eventId ushr 32).toInt()
    }

    override fun toString() = "ActionEventsListFragmentToTimeline(eventId=${this.eventId})"
}
