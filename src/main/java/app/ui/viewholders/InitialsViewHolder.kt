/*
 * Shows a profile row as either a loaded image or an initials overlay. The constructor attaches
 * the click handler and tints the icon, and bind picks one of the two by whether imageUrl is null.
 */
package app.ui.viewholders

import android.widget.ImageView
import android.widget.TextView
import coil.imageLoader
import coil.request.ImageRequest
import androidx.core.view.isVisible
import app.ui.binding.ProfileStateBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import app.event.cache.SettingsItem
import app.event.cache.SettingsItem.SettingsImage
import settings.ImageClickHandler

class InitialsViewHolder(
    val binding: ProfileStateBinding,
    imageClickHandler: ImageClickHandler
) : BaseViewHolder<SettingsImage>(binding) {

    init {
        setItemClickListener(imageClickHandler)
        binding.icon.imageTintList = ActiveEvent.secondaryColorStateList
    }

    override fun bind(item: SettingsItem, showDivider: Boolean): Unit = with(binding) {
        val settingsItem = (item as SettingsImage)

        (initials as TextView).apply {
            text = settingsItem.overlayText
            // For example, imageUrl = null makes the initials visible and no load request is made.
            isVisible = settingsItem.imageUrl == null
        }

        settingsItem.imageUrl?.let { imageUrl ->
            val imageView = image as ImageView
            val imageLoader = imageView.context.imageLoader
            val request = ImageRequest.Builder(imageView.context)
            request.data(imageUrl)
            // Coil loads asynchronously, queuing a request that targets this holder's ImageView on
            // the context's image loader.
            imageLoader.enqueue(request.target(imageView).build())
        }
    }
}
