package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.notifications.ArticleClickAction
import app.ui.binding.VariantItemBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent

class ImageCardViewHolder(
    val binding: VariantItemBinding,
    clickAction: ArticleClickAction
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(this, clickAction)
        binding.icon.imageTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
