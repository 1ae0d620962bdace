/*
 * Holds a show-all card's binding, and on construction passes this holder and the click lambda to
 * setItemClickListener.
 */
package app.ui.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.HorizontalListItemShowAllBinding
import app.ui.setItemClickListener
import mireria.ShowAllClickLambda

class EventCardViewHolder(val binding: HorizontalListItemShowAllBinding, onClick: ShowAllClickLambda) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(this, onClick)
    }
}
