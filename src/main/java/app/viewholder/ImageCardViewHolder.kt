/*
 * Makes a whole general notification card clickable by passing this holder and the article action
 * to setItemClickListener. When created, it also tints the card's icon with the event's primary
 * colour.
 */
package app.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.notifications.NotificationsAdapter.ArticleClickAction
import com.mylaps.eventapp.westminster.databinding.ItemNotificationGeneralBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent

class ImageCardViewHolder(
    val binding: ItemNotificationGeneralBinding,
    clickAction: ArticleClickAction
) : RecyclerView.ViewHolder(binding.root) {

    init {
        setItemClickListener(this, clickAction)
        binding.icon.imageTintList = ActiveEvent.getPrimaryColorStateList()
    }
}
