package app.ui.adapter

import androidx.camera.core.c1_2
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import app.ui.binding.EventItemBinding
import app.ui.bindClickListener
import app.ui.setItemClickListener
import mireria.EventClickLambda
import mireria.FavoriteClickLambda

class FavoriteViewHolder(
    val binding: EventItemBinding,
    eventClick: EventClickLambda,
    favoriteClick: FavoriteClickLambda
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        setItemClickListener(this, eventClick)
        bindClickListener(binding.favorite, this, favoriteClick)
    }

    override fun unbind() {
        c1_2.i(binding.image, "binding.image", binding.image)
        binding.image.setImageDrawable(null)
        c1_2.i(binding.logo, "binding.logo", binding.logo)
        binding.logo.setImageDrawable(null)
    }
}
