/*
 * Row holder for shortcut items. It wires the row click to the given handler once at creation and
 * tints the icon background with the event's secondary colour.
 */
package shortcut

import androidx.recyclerview.widget.RecyclerView
import app.ui.setItemClickListener
import com.mylaps.eventapp.westminster.databinding.ItemInfoBinding
import eventapp.ActiveEvent

class ShortcutViewHolder(val binding: ItemInfoBinding, clickHandler: ShortcutItemClickHandler) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        setItemClickListener(clickHandler)
        binding.icon.backgroundTintList = ActiveEvent.secondaryColorStateList
    }
}
