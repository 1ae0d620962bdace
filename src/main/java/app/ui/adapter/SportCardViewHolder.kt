/*
 * Fixed sport card holder rooted at the binding's cardView; construction passes this holder and
 * the click lambda to setItemClickListener.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.databinding.HorizontalListItemSportFixedBinding
import app.ui.setItemClickListener
import mireria.FixedSportClickLambda

class SportCardViewHolder(
    val binding: HorizontalListItemSportFixedBinding,
    onClick: FixedSportClickLambda,
) : RecyclerView.ViewHolder(binding.cardView) {

    init {
        setItemClickListener(this, onClick)
    }
}
