/*
 * Holds one race row's binding and connects its click to a position-based callback. The check's
 * tint is set once here, because the adapter only toggles its visibility and never its colour.
 */
package racelist

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.ListItemRaceBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent

class RaceViewHolder(
    val binding: ListItemRaceBinding,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Set click listener on item
        setItemClickListener(onClick)

        binding.check.imageTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
