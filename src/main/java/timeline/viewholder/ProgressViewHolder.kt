/*
 * Shows a participant-finished update with the participant's avatar, the title, the time and a
 * progress ring tinted with the active event's primary colour. Row clicks go to listener, and bind
 * clears the previous image before it loads anything new.
 */
package timeline.viewholder

import android.view.LayoutInflater
import app.ui.toTimeText
import coil.clear
import coil.load
import nu.veldezo.event_core.data.model.ListUpdate
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ItemUpdateParticipantFinishedBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent

class ProgressViewHolder(
    private val binding: ItemUpdateParticipantFinishedBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        // Click listener
        setItemClickListener(listener)

        // Set theme colors
        binding.progress.finishedStrokeColor = ActiveEvent.primaryColor
    }

    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    /** Shows a participant that finished: the update's title, the participant's photo and the full progress ring. */
    fun bind(update: ListUpdate.ParticipantFinished) {
        unbind()
        // With no avatar URL nothing is loaded, and the image stays empty after unbind.
        update.participant.profile?.avatarUrl?.let { binding.image.load(it) }
        binding.title.text = update.title
        binding.time.text = update.publishedFrom.toTimeText(binding.root.context)
        // The ring value uses the same calculation as for started participants, scaled by 100 and
        // truncated, so 1.0 gives 100.
        binding.progress.progress = (update.participant.calculateProgress().currentProgress() * 100).toInt()
    }

    companion object {
        fun create(parent: RecyclerView, listener: (Int) -> Unit) = ProgressViewHolder(
            ItemUpdateParticipantFinishedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )
    }
}
