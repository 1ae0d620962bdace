package app.participants

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HorizontalRaceItemBinding
import app.ui.setItemClickListener

class RaceViewHolder(
    val binding: HorizontalRaceItemBinding,
    clickHandler: RaceClickHandler,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(clickHandler)
    }

}
