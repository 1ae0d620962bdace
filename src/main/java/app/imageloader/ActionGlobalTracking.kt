/*
 * Navigation directions to the tracking screen, carrying a participant id and a race id that both
 * default to -1. The class is written out by hand with its own equality, hash and string methods.
 */
package app.imageloader

import android.os.Bundle
import com.mylaps.eventapp.westminster.R
import androidx.navigation.NavDirections

/**
 * Навигационное действие к экрану трекинга.
 *
 * Arguments:
 * - [participantId] : Long = `-1`.
 * - [raceId] : Long = `-1`.
 */
class ActionGlobalTracking(
  val participantId: Long = -1,
  val raceId: Long = -1,
) : NavDirections {
  private val actionId: Int = R.id.action_global_tracking

  override fun getActionId(): Int = this.actionId

  override fun getArguments(): Bundle {
    val result = Bundle()
    result.putLong("participantId", this.participantId)
    result.putLong("raceId", this.raceId)
    return result
  }

  /**
   * Equality compares only the two ids, because actionId is the same for every instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalTracking) return false

    if (participantId != other.participantId) return false
    if (raceId != other.raceId) return false

    return true
  }

  override fun hashCode(): Int {
    var result = participantId.hashCode()
    // The hash is built like a data class hash. For example, ids 1 and 2 give 31*1+2 = 33, and the
    // default ids of -1 each hash to 0, giving 0.
    result = 31 * result + raceId.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalTracking(participantId=$participantId, raceId=$raceId)"
  }
}
