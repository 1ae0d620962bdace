/*
 * Row holder for a participant counter view that wires clicks to the given handler and clears the
 * image when unbound. autoUpdateJob is a public slot for a coroutine Job that this class neither
 * sets nor cancels.
 */
package app.participants

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import nu.veldezo.event_core.databinding.ViewCounterBinding
import app.ui.setItemClickListener
import kotlinx.coroutines.Job
import eventapp.ActiveEvent.primaryColorStateList
import eventapp.ActiveEvent.secondaryColor

class GlobalParticipantViewHolder(
    val binding: ViewCounterBinding,
    val lifecycleOwner: LifecycleOwner,
    clickHandler: ParticipantEventClickHandler,
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    var autoUpdateJob: Job? = null

    init {
        setItemClickListener(clickHandler)

        // The active event's colours are applied once when the holder is created, not on each
        // bind.
        binding.container.backgroundTintList = primaryColorStateList
        binding.progress.setFinishedStrokeColor(secondaryColor)
    }

    override fun unbind() {
        // Clearing the drawable keeps a recycled row from showing the previous participant's
        // image.
        binding.image.setImageDrawable(null)
    }

    companion object {
        const val defaultPosition = 0
    }
}
