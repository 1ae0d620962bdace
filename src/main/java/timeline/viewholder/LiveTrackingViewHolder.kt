package timeline.viewholder

import coil.clear
import androidx.recyclerview.widget.RecyclerView
import extensions.applyForFeature
import app.following.BindableViewHolder
import app.ui.binding.LiveTrackingBinding
import app.ui.bindClickListener
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import nu.veldezo.event_core.global.Feature

/**
 * Live tracking view holder.
 */
class LiveTrackingViewHolder(
    private val binding: LiveTrackingBinding,
    listener: (Int) -> Unit,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        setItemClickListener(listener)

        // Click listener
        binding.button.applyForFeature(arrayOf(Feature.LIVE_TRACKING), true) {
            bindClickListener(this@LiveTrackingViewHolder, onClick)
        }

        // Set theme colors
        binding.progress.finishedStrokeColor = ActiveEvent.primaryColor
    }

    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

}
