package app.ui.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantCardBinding
import app.ui.setItemClickListener
import mireria.ShowAllClickLambda

class EventCardViewHolder(val binding: VariantCardBinding, onClick: ShowAllClickLambda) :
    RecyclerView.ViewHolder(binding.rootView as CardView) {

    init {
        setItemClickListener(this, onClick)
    }
}
