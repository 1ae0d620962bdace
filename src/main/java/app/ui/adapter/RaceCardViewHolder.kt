/*
 * Holds a sport card binding, and on construction passes this holder and the sport click lambda to
 * setItemClickListener.
 */
package app.ui.adapter

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.HorizontalListItemSportBinding
import app.ui.setItemClickListener
import mireria.SportClickLambda

class RaceCardViewHolder(val binding: HorizontalListItemSportBinding, onClick: SportClickLambda) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(this, onClick)
    }
}
