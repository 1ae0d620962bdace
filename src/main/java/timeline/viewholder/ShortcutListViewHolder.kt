/*
 * Hosts a list of shortcuts inside one timeline row. The inflated RecyclerView gets this holder's
 * horizontal LinearLayoutManager, a ShortcutsAdapter and a SpacingDecoration, and bind hands each
 * new list to the adapter. Shortcut clicks are forwarded to onShortcutClick.
 */
package timeline.viewholder

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ContainerBinding
import nu.veldezo.event_core.data.model.ListShortcut
import com.mylaps.eventapp.westminster.R
import timeline.ShortcutsAdapter

class ShortcutListViewHolder(
    private val binding: ContainerBinding,
    private val onShortcutClick: (ListShortcut) -> Unit
) : RecyclerView.ViewHolder(binding.root), LayoutManagerProvider {

    /**
     * Declared above init, so both this and the adapter exist when init assigns them; initialisers
     * and init blocks run in source order.
     */
    override val layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    private val adapter = ShortcutsAdapter { onShortcutClick(it) }

    init {
        (binding.content as RecyclerView).apply {
            layoutManager = this@ShortcutListViewHolder.layoutManager
            adapter = this@ShortcutListViewHolder.adapter
            addItemDecoration(SpacingDecoration(this))
        }
    }

    /** Shows the timeline's shortcuts (the list holds [ListShortcut]s). */
    fun bind(shortcuts: List<*>) {
        // Entries of any other type are dropped, so a list of shortcut, "x", shortcut submits two
        // items.
        adapter.submitList(shortcuts.filterIsInstance<ListShortcut>())
    }

    companion object {
        fun create(parent: RecyclerView, onShortcutClick: (ListShortcut) -> Unit): ShortcutListViewHolder {
            val list = LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_shortcuts, parent, false) as RecyclerView
            return ShortcutListViewHolder(ContainerBinding(0, list, list), onShortcutClick)
        }
    }
}
