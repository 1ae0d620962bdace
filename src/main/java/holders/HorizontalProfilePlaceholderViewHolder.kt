package holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemTimelineProfilePlaceholderBinding

/** The timeline's card for a user without a profile: a click leads to creating one. */
class HorizontalProfilePlaceholderViewHolder(
    val binding: ItemTimelineProfilePlaceholderBinding,
    onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener { onClick() }
    }

    companion object {
        fun create(parent: ViewGroup, onClick: () -> Unit) = HorizontalProfilePlaceholderViewHolder(
            ItemTimelineProfilePlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )
    }
}
