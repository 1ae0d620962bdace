package timeline.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding
import nu.veldezo.event_core.data.model.ListShortcut
import timeline.ShortcutsAdapter

class ShortcutListViewHolder(
    private val binding: ContainerBinding,
    private val onShortcutClick: (ListShortcut) -> Unit
) : RecyclerView.ViewHolder(binding.root), LayoutManagerProvider {

    override val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    private val adapter = ShortcutsAdapter { onShortcutClick(it) }

    init {
        binding.content.apply {
            layoutManager = this@ShortcutListViewHolder.layoutManager
            adapter = this@ShortcutListViewHolder.adapter
            addItemDecoration(SpacingDecoration(this))
        }
    }
}
