/*
 * Shows each sponsor in a list as a card holding one image loaded with Coil, and reports taps
 * through the onSponsorClick callback passed in. Each view holder created here gets a
 * SponsorItemClickHandler, which maps a tapped position back to the sponsor in currentList. Rows
 * are matched by image URL, so two sponsors sharing a URL count as the same row.
 */
package sponsor.ui

import android.view.ViewGroup
import android.widget.ImageView
import coil.ImageLoader
import coil.clear
import coil.imageLoader
import coil.request.ImageRequest
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.SwitchableViewBinding
import androidx.viewbinding.ViewBindings
import util.LayoutInflaters
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Sponsor

class SponsorAdapter(
    val onSponsorClick: (Sponsor) -> Unit
) : ListAdapter<Sponsor, SponsorViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorViewHolder {
        val listener = SponsorItemClickHandler(this)
        val view = LayoutInflaters.inflate(parent, R.layout.item_sponsor, parent, false)
        // The inflated item_sponsor root must be a CardView with an ImageView child whose id is
        // image. If that child is absent, creation fails with a NullPointerException naming the
        // id.
        val image = ViewBindings.findChildViewById(view, R.id.image) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
            )
        return SponsorViewHolder(
            // 1 selects the sponsor item layout variant of the shared binding
            binding = SwitchableViewBinding(view as CardView, image, 1),
            listener = listener
        )
    }

    override fun onBindViewHolder(holder: SponsorViewHolder, position: Int) {
        val sponsor = getItem(position)
        (holder.binding.container as ImageView).apply {
            // Clearing any pending request and the old drawable stops a recycled card from showing
            // the previous sponsor's image while the new one loads.
            clear()
            setImageDrawable(null)
            val imageLoader: ImageLoader = context.imageLoader
            val request = ImageRequest.Builder(context)
            request.data(sponsor.imageUrl)
            imageLoader.enqueue(request.target(this).build())
        }
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Sponsor>() {
            override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean =
                oldItem.imageUrl == newItem.imageUrl

            override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean =
                oldItem == newItem
        }
    }
}
