package app.sharing

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.imageloader.ActionGlobalShareResult
import app.ui.navigateSafely
import nu.veldezo.event_core.data.model.Participant

/** The participant detail's share button: [SHARE_RESULT] opens the share screen of the participant's result. */
class SharingClickListener(
    private val fragment: Fragment,
    private val action: Int,
    private val participant: Participant,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            SHARE_RESULT -> fragment.findNavController().navigateSafely(ActionGlobalShareResult(participant.id))
        }
    }

    companion object {
        const val SHARE_RESULT = 4
    }
}
