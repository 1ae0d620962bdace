/*
 * Holds the binding for a horizontal race row and, when created, attaches the given
 * RaceClickHandler as the row's click listener.
 */
package app.participants

import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.HorizontalRaceItemBinding
import app.ui.setItemClickListener

class RaceViewHolder(
    val binding: HorizontalRaceItemBinding,
    clickHandler: RaceClickHandler,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(clickHandler)
    }

}
