package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.mylaps.eventapp.westminster.databinding.ItemTimelineInfoBinding
import nu.veldezo.event_core.data.model.ListShortcut
import timeline.viewholder.TintedViewHolder

/**
 * Timeline shortcuts
 */
class ShortcutsAdapter(private val onShortcutClick: (ListShortcut) -> Unit) :
    ListAdapter<ListShortcut, TintedViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = ShortcutDiffCallback()
    }

    override fun onBindViewHolder(holder: TintedViewHolder, position: Int) {
        getItem(position).let { shortcut ->
            with(holder.binding) {
                shortcut.icon?.imageRes?.let { icon.setImageResource(it) }
                title.text = shortcut.title
                subtitle.text = shortcut.subtitle
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TintedViewHolder {
        val binding = ItemTimelineInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TintedViewHolder(binding) { position -> onShortcutClick(getItem(position)) }
    }

    private class ShortcutDiffCallback : DiffUtil.ItemCallback<ListShortcut>() {

        override fun areItemsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
            return oldItem.shortcutId == newItem.shortcutId
        }

        override fun areContentsTheSame(oldItem: ListShortcut, newItem: ListShortcut): Boolean {
            return oldItem == newItem
        }
    }
}
