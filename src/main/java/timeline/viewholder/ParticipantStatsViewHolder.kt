/*
 * Holds a profile stats row whose whole constraint layout forwards clicks to onClick and whose
 * progress ring uses the active event's secondary color.
 */
package timeline.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProfileStateBinding
import eventapp.ActiveEvent

class ParticipantStatsViewHolder(
    private val binding: ProfileStateBinding,
    private val onClick: () -> Unit
) : RecyclerView.ViewHolder(
    binding.constraintLayout
) {

    init {
        // Click listener
        binding.constraintLayout.setOnClickListener { onClick() }

        // Set theme colors
        binding.progress.finishedStrokeColor = ActiveEvent.secondaryColor
    }

}
