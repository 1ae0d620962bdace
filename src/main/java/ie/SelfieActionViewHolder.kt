/*
 * Wraps a selfie action row binding, wiring the click handler and tinting its icon with the active
 * event's primary color once, when the holder is created.
 */
package ie

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ItemSelfieActionBinding
import eventapp.ActiveEvent
import app.ui.setItemClickListener

class SelfieActionViewHolder(
    val binding: ItemSelfieActionBinding,
    handler: ActionClickHandler
) : RecyclerView.ViewHolder(binding.root) {
    init {
        setItemClickListener(handler)

        binding.icon.imageTintList = ActiveEvent.primaryColorStateList
    }
}
