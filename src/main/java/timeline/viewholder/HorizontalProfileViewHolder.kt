/*
 * Shows a participant profile in a horizontal timeline row and keeps its indicator ring current.
 * The adapter binds through BindableViewHolder. autoUpdateStats starts a loop in the lifecycle
 * owner's scope that recomputes progress every second. unbind cancels that loop and clears the
 * image, so a recycled holder stops updating. updateLiveProgress runs the same loop inside the
 * caller's own coroutine and stores no job.
 */
package timeline.viewholder

import coil.clear
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.following.BindableViewHolder
import nu.veldezo.event_core.databinding.ItemTimelineProfileBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant

class HorizontalProfileViewHolder(
    val binding: ItemTimelineProfileBinding,
    val lifecycleOwner: LifecycleOwner,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {
    /**
     * Loop started by autoUpdateStats, kept here so that a rebind or unbind can cancel it.
     */
    private var job: Job? = null

    /** The adapter's live progress job while the participant races. */
    var autoUpdateJob: Job? = null

    init {
        // The click listener and theme color are set once for each holder, not on each bind.
        setItemClickListener(listener)
        binding.indicator.finishedStrokeColor = ActiveEvent.secondaryColor
    }

    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        // After any pending Coil request is cancelled, the drawable is set to null so a recycled
        // row never shows the previous profile's picture.
        binding.image.setImageDrawable(null)
        // Without this cancel, a recycled holder would keep writing the old participant's
        // progress.
        job?.cancel()
        job = null
    }

    fun autoUpdateStats(participant: Participant) {
        // Cancelling first keeps at most one loop per holder when it is rebound.
        job?.cancel()
        job = lifecycleOwner.lifecycleScope.launch {
            // Refresh the progress every second while active
            while (isActive) {
                val stats = participant.calculateProgress()
                // A fraction of 0.456 becomes 45.6, which toInt truncates to 45.
                binding.indicator.progress = (stats.currentProgress() * 100).toInt()
                delay(1000)
            }
        }
    }

    /** Refreshes the progress every second while the owner is resumed. */
    suspend fun updateLiveProgress(participant: Participant) {
        // Ends only when the calling coroutine is cancelled, so the caller owns cancellation.
        while (currentCoroutineContext().isActive) {
            binding.indicator.progress = (participant.calculateProgress().currentProgress() * 100).toInt()
            delay(1000)
        }
    }

    companion object {
        fun create(parent: ViewGroup, lifecycleOwner: LifecycleOwner, listener: (Int) -> Unit) = HorizontalProfileViewHolder(
            ItemTimelineProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            lifecycleOwner,
            listener
        )
    }
}
