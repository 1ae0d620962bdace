/*
 * Callback that marks the selected participant in the results adapter and fills the linked
 * participant header with theme colors, avatar or initials, and name.
 */
package ranking

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import coil.clear
import coil.load
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.ranking.RankingListFragment

class ParticipantHeaderBinder(
    private val fragment: RankingListFragment
) : (Participant?) -> Unit {
    override fun invoke(selectedParticipant: Participant?) {
        // A null selection leaves both the adapter and the header unchanged.
        if (selectedParticipant == null) return
        with(fragment) {
            resultsAdapter.apply {
                selectedRaceId = selectedParticipant.id
                val selectedPosition =
                    currentList.indexOfFirst { it is Participant && it.id == selectedRaceId }
                // indexOfFirst gives -1 when the participant is not among the loaded rows, which
                // equals NO_POSITION, so only a row that is present gets redrawn.
                if (selectedPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(selectedPosition)
                }
            }
            binding.apply {
                linkedParticipant.apply {
                    progress.finishedStrokeColor = ActiveEvent.getSecondaryColor()
                    followButton.isInvisible = true

                    position.setTextColor(ActiveEvent.getPrimaryColor())

                    // Load image with coil
                    image.clear()
                    // Cancelling any pending load and clearing the drawable keeps a previous
                    // participant's avatar from staying or arriving late when the new one has no
                    // URL.
                    image.setImageDrawable(null)
                    selectedParticipant.profile?.avatarUrl?.let { url ->
                        image.load(url)
                    }

                    val initials = selectedParticipant.initials()
                    itemInitials.text = initials
                    // Initials are the fallback and are shown only when no avatar URL exists.
                    itemInitials.isVisible = selectedParticipant.profile?.avatarUrl == null
                    name.text = selectedParticipant.fullName
                }
            }
        }
    }
}
