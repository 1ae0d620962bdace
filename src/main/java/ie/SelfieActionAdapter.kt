/*
 * Renders SelfieAction items as rows with an icon, a title and a divider, and routes row clicks to
 * onItemClick. Each view holder gets its own ActionClickHandler, which looks the clicked position
 * up in currentList.
 */
package ie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.mylaps.eventapp.westminster.databinding.ItemSelfieActionBinding
import nu.veldezo.event_core.feature.selfie_action.SelfieAction

class SelfieActionAdapter(
    val onItemClick: (SelfieAction) -> Unit
) : ListAdapter<SelfieAction, SelfieActionViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelfieActionViewHolder {
        return SelfieActionViewHolder(
            binding = ItemSelfieActionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            handler = ActionClickHandler(this)
        )
    }

    override fun onBindViewHolder(holder: SelfieActionViewHolder, position: Int) {
        val item = getItem(position)
        // For a list of three actions, lastIndex is 2, so only the row at position 2 hides its
        // divider.
        val isLast = position == currentList.lastIndex

        with(holder.binding) {
            icon.setImageResource(item.iconRes)
            title.setText(item.titleRes)
            // No divider below the last action
            divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelfieAction>() {
            override fun areItemsTheSame(
                oldItem: SelfieAction,
                newItem: SelfieAction
            ): Boolean {
                // Identity comparison: two distinct SelfieAction instances count as different
                // items even if their fields match, so DiffUtil treats a new instance as a removal
                // plus an insertion rather than an update.
                return oldItem === newItem
            }

            override fun areContentsTheSame(
                oldItem: SelfieAction,
                newItem: SelfieAction
            ): Boolean {
                return oldItem === newItem
            }
        }
    }
}
