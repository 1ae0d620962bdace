package app.imageloader

import android.os.Bundle
import com.mylaps.eventapp.westminster.R
import androidx.navigation.NavDirections

/**
 * Навигационное действие к ValteBexFragment для выбранного участника.
 *
 * Arguments:
 * - [participantId] : Long.
 *
 * @see participantId
 */
data class ActionGlobalValteBex(
    val participantId: Long
) : NavDirections {

    override fun getActionId(): Int = R.id.action_global_valteBexFragment

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        bundle.putLong("participantId", participantId)
        return bundle
    }
}
