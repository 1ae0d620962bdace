/*
 * Describes the navigation from the anonymous-name onboarding screen to the timeline, and carries
 * an event id in its argument bundle. Two instances are equal exactly when their eventId values
 * match.
 */
package onboarding.anonymousname

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

class ActionToTimeline(
    val eventId: Long = -1L,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_onboardingAnonymousNameFragment_to_timeline

    override fun getArguments(): Bundle
        {
            val __result = Bundle()
            // With the default value, the bundle holds event_id = -1.
            __result.putLong("event_id", eventId)
            return __result
        }

    override fun equals(other: Any?): Boolean {
        if (javaClass != other?.javaClass) return false

        other as ActionToTimeline

        return eventId == other.eventId
    }

    override fun hashCode(): Int {
        return eventId.hashCode()
    }

    override fun toString(): String {
        return "ActionOnboardingAnonymousNameFragmentToTimeline(eventId=$eventId)"
    }
}
