/*
 * Navigation directions that open the participant detail bottom sheet for one participant id.
 */
package app.imageloader

import android.os.Bundle
import com.mylaps.eventapp.westminster.R
import androidx.navigation.NavDirections

/**
 * Открывает нижний лист выбранного участника.
 *
 * Arguments:
 * - [participantId] : Long.
 *
 * @see participantId
 */
data class ActionGlobalParticipantDetailBottomSheet(
  val participantId: Long
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_participantDetailBottomSheetFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // No range check is made, so any Long passes unchanged, zero and negatives included.
    result.putLong("participantId", this.participantId)
    return result
  }
}
