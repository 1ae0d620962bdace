package timeline.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.ui.setItemClickListener
import com.mylaps.eventapp.westminster.databinding.ItemTimelineSponsorBinding

/** One sponsor of the timeline's sponsor list: its logo, and its category as the title. */
class SponsorViewHolder(val itemBinding: ItemTimelineSponsorBinding, listener: (Int) -> Unit) :
    RecyclerView.ViewHolder(itemBinding.root) {

    init {
        setItemClickListener(listener)
    }
}
