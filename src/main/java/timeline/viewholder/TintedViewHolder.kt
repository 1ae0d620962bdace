/*
 * Shows a timeline info item that reports clicks to listener and tints its icon's background with
 * the active event's secondary colour, read once when the holder is built.
 */
package timeline.viewholder

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemTimelineInfoBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent

class TintedViewHolder(
    val binding: ItemTimelineInfoBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(listener)

        // Set theme colors
        (binding.icon as ImageView).backgroundTintList = ActiveEvent.secondaryColorStateList
    }
}
