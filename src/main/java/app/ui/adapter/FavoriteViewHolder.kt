/*
 * Binds an event card with a favorite control: construction wires the whole item to the event
 * lambda and the favorite view to the favorite lambda, and unbind releases both images.
 */
package app.ui.adapter

import coil.clear
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.HorizontalListItemEventBinding
import app.ui.bindClickListener
import app.ui.setItemClickListener
import mireria.EventClickLambda
import mireria.FavoriteClickLambda

class FavoriteViewHolder(
    val binding: HorizontalListItemEventBinding,
    eventClick: EventClickLambda,
    favoriteClick: FavoriteClickLambda
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        setItemClickListener(this, eventClick)
        bindClickListener(binding.favorite, this, favoriteClick)
    }

    override fun unbind() {
        // Each image has its pending Coil request cleared before it is blanked, so a late load
        // cannot paint into a recycled holder.
        binding.image.clear()
        binding.image.setImageDrawable(null)
        binding.logo.clear()
        binding.logo.setImageDrawable(null)
    }
}
