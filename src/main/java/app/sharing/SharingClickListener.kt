package app.sharing

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.navigateSafely
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant

/**
 * The participant detail's share button, whose text is the event's overlay's (ActiveEvent.overlayData): [SHARE_RESULT]
 * goes where that overlay leads for the participant: the share screen of their result (tracx), or for a cheer moment
 * (juichmoment) the selfie camera, or the sheet that asks to create a profile first when no profile is linked to them.
 */
class SharingClickListener(
    private val fragment: Fragment,
    private val action: Int,
    private val participant: Participant,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            SHARE_RESULT -> fragment.findNavController().navigateSafely(ActiveEvent.overlayData.getNavDirections(participant))
        }
    }

    companion object {
        const val SHARE_RESULT = 4
    }
}
