package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterItemBinding
import app.ui.setItemClickListener
import mireria.FixedSportClickLambda

class SportCardViewHolder(
    val binding: FilterItemBinding,
    onClick: FixedSportClickLambda,
) : RecyclerView.ViewHolder(binding.cardView) {

    init {
        setItemClickListener(this, onClick)
    }
}
