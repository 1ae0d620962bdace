/*
 * Shows a participant-started update with an avatar, title, time and a progress ring coloured from
 * the active event. The row reports clicks to listener. The button's click handling for onClick is
 * set up inside the applyForFeature block tied to the LIVE_TRACKING feature.
 */
package timeline.viewholder

import android.view.LayoutInflater
import app.ui.toTimeText
import coil.clear
import coil.load
import nu.veldezo.event_core.data.model.ListUpdate
import androidx.recyclerview.widget.RecyclerView
import extensions.applyForFeature
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ItemUpdateParticipantStartedBinding
import app.ui.bindClickListener
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import nu.veldezo.event_core.global.Feature

/**
 * Live tracking view holder.
 */
class LiveTrackingViewHolder(
    private val binding: ItemUpdateParticipantStartedBinding,
    listener: (Int) -> Unit,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        setItemClickListener(listener)

        // Click listener
        binding.button.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            // Wires onClick to the button from inside the feature block, so it is attached only if
            // applyForFeature runs this block.
            bindClickListener(this, onClick)
        }

        // Set theme colors
        binding.progress.finishedStrokeColor = ActiveEvent.primaryColor
    }

    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    /** Shows a participant that started: the update's title, the participant's photo and race progress. */
    fun bind(update: ListUpdate.ParticipantStarted) {
        unbind()
        update.participant.profile?.avatarUrl?.let { binding.image.load(it) }
        binding.title.text = update.title
        binding.time.text = update.publishedFrom.toTimeText(binding.root.context)
        // The progress value is multiplied by 100 and truncated, so 0.42 gives 42 and 0.999 gives
        // 99.
        binding.progress.progress = (update.participant.calculateProgress().currentProgress() * 100).toInt()
    }

    companion object {
        fun create(parent: RecyclerView, listener: (Int) -> Unit, onClick: (Int) -> Unit) = LiveTrackingViewHolder(
            ItemUpdateParticipantStartedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener,
            onClick
        )
    }
}
