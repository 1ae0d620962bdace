/*
 * Navigation directions from profile setup to the share profile screen, carrying the privacy flag
 * and the participant id.
 */
package app.profile.setup

import android.os.Bundle

import androidx.navigation.NavDirections

import com.mylaps.eventapp.westminster.R

class ShareProfileAction(
    val isPrivate: Boolean,
    val participantId: Long
) : NavDirections {

    override fun getActionId() = R.id.action_profileSetupFragment_to_profileSetupShareProfileFragment

    /**
     * The bundle keys must match the ones ShareProfileFragmentArgs.fromBundle reads, or that call
     * throws on the receiving side.
     */
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            result.putLong("participantId", this.participantId)
            result.putBoolean("isPrivate", this.isPrivate)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so an instance of a subclass is never equal to one of this
        // class.
        if (other == null || other::class != ShareProfileAction::class) return false

        other as ShareProfileAction

        if (participantId != other.participantId) return false
        if (isPrivate != other.isPrivate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = participantId.hashCode()
        // Combines the two fields. For example, participantId 5 hashes to 5, and with isPrivate
        // true the result is 31*5+1 = 156.
        result = 31 * result + if (isPrivate) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ActionProfileSetupFragmentToProfileSetupShareProfileFragment(participantId=$participantId, isPrivate=$isPrivate)"
    }
}
