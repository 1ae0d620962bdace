package app.ui.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SliderLayoutBinding
import app.ui.setItemClickListener
import mireria.SportClickLambda

class RaceCardViewHolder(val binding: SliderLayoutBinding, onClick: SportClickLambda) :
    RecyclerView.ViewHolder(binding.rootView as CardView) {

    init {
        setItemClickListener(this, onClick)
    }
}
