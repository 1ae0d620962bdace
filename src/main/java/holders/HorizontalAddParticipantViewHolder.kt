/*
 * A card view holder that a click on anywhere in the card triggers; create inflates its layout for
 * a RecyclerView.
 */
package holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemTimelineAddParticipantBinding

/** The timeline's "find participants" card at the end of the followed participants. */
class HorizontalAddParticipantViewHolder(
    val binding: ItemTimelineAddParticipantBinding,
    onClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The listener sits on the whole card, not on a child view.
        itemView.setOnClickListener { onClick() }
    }

    companion object {
        /**
         * The view is inflated against the parent for its layout params but not attached, since
         * RecyclerView attaches holder views itself.
         */
        fun create(parent: ViewGroup, onClick: () -> Unit) = HorizontalAddParticipantViewHolder(
            ItemTimelineAddParticipantBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick
        )
    }
}
