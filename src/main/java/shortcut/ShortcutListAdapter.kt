/*
 * Shows ListShortcut items as ItemInfoBinding rows and diffs submitted lists with DIFF_CALLBACK.
 * Each created holder gets a ShortcutItemClickHandler bound to this adapter. That handler maps the
 * clicked position back to an item and calls onItemClick, so row clicks reach the constructor
 * callback.
 */
package shortcut

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemInfoBinding
import nu.veldezo.event_core.data.model.ListShortcut

class ShortcutListAdapter(
    val onItemClick: (ListShortcut) -> Unit
) : ListAdapter<ListShortcut, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // Public so the item click handler can resolve the clicked item
    public override fun getItem(position: Int): ListShortcut = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ShortcutViewHolder(
            ItemInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), ShortcutItemClickHandler(this)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns ShortcutViewHolder, so this check always passes.
        if (holder is ShortcutViewHolder) {
            val shortcut = getItem(position)
            with(holder.binding) {
                // Visibility is reset on every bind, so a recycled row that showed an icon hides
                // it when this item has none.
                icon.isVisible = shortcut.icon != null
                shortcut.icon?.let {
                    holder.binding.icon.setImageResource(it.imageRes)
                }
                title.text = shortcut.title
                subtitle.text = shortcut.subtitle
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListShortcut>() {
            // Because items match only when fully equal, any field change makes DiffUtil treat the
            // item as removed and re-inserted, not changed.
            override fun areItemsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ListShortcut,
                newItem: ListShortcut
            ): Boolean {
                return oldItem.shortcutId == newItem.shortcutId
            }
        }
    }
}
