/*
 * Describes navigation from the profile to the start number bottom sheet.
 */
package app.participant_detail.tasks

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

data class ProfileToStartNumberAction(
    val startNumber: String? = null,
) : NavDirections
{
    override fun getActionId(): Int = R.id.action_profile_to_profileStartNumberBottomSheetFragment
    override fun getArguments(): Bundle
        {
            val result = Bundle()
            // A null start number is still written under its key, so the destination receives the
            // key with a null value.
            result.putString("startNumber", this.startNumber)
            return result
        }

    override fun toString(): String =
        "ActionProfileToProfileStartNumberBottomSheetFragment(startNumber=$startNumber)"
}
