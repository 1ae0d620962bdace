/*
 * Wraps a follower row binding as a RecyclerView view holder, handing its remove button and the
 * Int callback to bindClickListener once, at construction.
 */
package app.followers

import androidx.recyclerview.widget.RecyclerView
import app.ui.bindClickListener
import nu.veldezo.event_core.databinding.ItemFollowerBinding

class FollowerViewHolder(
    val binding: ItemFollowerBinding,
    val removable: Boolean,
    onRemoveClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Remove click
        bindClickListener(binding.removeButton, onClick = onRemoveClick)
    }
}
