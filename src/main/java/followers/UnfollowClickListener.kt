/*
 * A dialog button that starts ToggleFollowParticipantContinuation for a participant in the main
 * view model's scope.
 */
package followers

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.main.actions.ToggleFollowParticipantContinuation
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel

/** Confirms the unfollow dialog: unfollows [participant]. */
class UnfollowClickListener(
    private val viewModel: MainViewModel,
    private val participant: Participant,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The coroutine runs in the view model's scope, so closing the dialog does not cancel it.
        viewModel.viewModelScope.launch { ToggleFollowParticipantContinuation(viewModel, participant)() }
    }
}
