/*
 * Shows a timeline section header. The title text view is coloured with the active event's primary
 * colour and reports clicks. bind picks the title string for the header type and shows the image
 * view only when that header has directions.
 */
package timeline.viewholder

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BackgroundImageBinding
import app.ui.bindClickListener
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.ItemTimelineHeaderBinding
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.timeline.UpdateHeaderType

class TextViewHolder(
    private val binding: BackgroundImageBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.asLinearLayout()) {

    init {
        (binding.background as TextView).apply {
            setTextColor(ActiveEvent.primaryColor)
            bindClickListener(this, listener)
        }
    }

    /** Shows the section's title, and the "see all" arrow when the section has a full list. */
    fun bind(header: UpdateHeaderType) {
        (binding.background as TextView).setText(
            when (header) {
                // The when is used as a value over the enum with no else branch, so adding an
                // UpdateHeaderType constant breaks compilation until it gets a string here.
                UpdateHeaderType.INFO -> R.string.timeline_header_info
                UpdateHeaderType.UPDATES -> R.string.timeline_header_updates
                UpdateHeaderType.PARTNERS -> R.string.timeline_header_partners
            }
        )
        binding.image.isVisible = header.directions != null
    }

    companion object {
        fun create(parent: RecyclerView, listener: (Int) -> Unit): TextViewHolder {
            val binding = ItemTimelineHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The three generated views are repacked into a BackgroundImageBinding in the order
            // root, seeAll, headerTitle.
            return TextViewHolder(BackgroundImageBinding(binding.root, binding.seeAll, binding.headerTitle), listener)
        }
    }
}
