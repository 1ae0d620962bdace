package timeline.viewholder

import coil.clear
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.following.BindableViewHolder
import app.ui.binding.VariantItemBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant

class HorizontalProfileViewHolder(
    val binding: VariantItemBinding,
    val lifecycleOwner: LifecycleOwner,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {
    private var job: Job? = null

    init {
        setItemClickListener(listener)
        binding.indicator.finishedStrokeColor = ActiveEvent.secondaryColor
    }

    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    fun autoUpdateStats(participant: Participant) {
        job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch {
            // Refresh the progress every second while active
            while (isActive) {
                val stats = participant.calculateProgress()
                binding.indicator.progress = stats.progress
                delay(1000)
            }
        }
    }
}
