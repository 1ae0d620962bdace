package app.imageloader

import android.os.Bundle
import com.mylaps.eventapp.westminster.R
import androidx.navigation.NavDirections

/**
 * Навигационное действие к ShareResultFragment для выбранного участника.
 *
 * Arguments:
 * - [participantId] : Long.
 *
 * @see participantId
 */
data class ActionGlobalShareResult(
    val participantId: Long,
) : NavDirections {

    override fun getActionId(): Int = R.id.action_global_shareResultFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putLong("participantId", participantId)
        return bundle
    }
}
