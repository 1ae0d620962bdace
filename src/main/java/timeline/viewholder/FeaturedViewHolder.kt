/*
 * Shows a featured timeline update as a card. create inflates the layout and builds the binding by
 * hand from six looked-up views. bind loads the image and fills the three text views. unbind drops
 * any image from an earlier bind, and bind calls it first, so a recycled holder never keeps the
 * previous item's picture while the new one loads. Item clicks go to the listener given at
 * construction.
 */
package timeline.viewholder

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import coil.clear
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.following.BindableViewHolder
import app.ui.binding.CardRowBinding
import app.ui.setItemClickListener
import app.ui.toTimeText
import coil.load
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.ListUpdate

class FeaturedViewHolder(
    private val binding: CardRowBinding,
    listener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root), BindableViewHolder {

    init {
        setItemClickListener(listener)
    }

    /**
     * Cancels Coil's pending request for the image view and then empties it, so that neither a
     * late load nor the old drawable remains.
     */
    override fun unbind() {
        // Clear the previous image
        binding.image.clear()
        binding.image.setImageDrawable(null)
    }

    /**
     * The update's title goes into the subtitle view and its subtitle into the view cast from
     * leftSpace, and toTimeText formats the time with the root view's context.
     */
    fun bind(featured: ListUpdate.Featured) {
        unbind()

        // Set image
        binding.image.load(featured.imageUrl)

        // Set values
        binding.subtitle.text = featured.title
        (binding.leftSpace as TextView).text = featured.subtitle
        (binding.rightSpace as TextView).text = featured.publishedFrom.toTimeText(binding.root.context)
    }

    companion object {
        fun create(parent: RecyclerView, listener: (Int) -> Unit): FeaturedViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_update_featured, parent, false)
            // id is set to each view's ID just before that view is looked up, so when a lookup
            // returns null the exception below names that view; for example, a missing image
            // leaves id at R.id.image.
            var id = R.id.card
            val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
            if (card != null) {
                id = R.id.featuredTag
                val featuredTag = ViewBindings.findChildViewById<TextView>(view, R.id.featuredTag)
                if (featuredTag != null) {
                    id = R.id.image
                    val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                    if (image != null) {
                        id = R.id.subtitle
                        val subtitle = ViewBindings.findChildViewById<TextView>(view, R.id.subtitle)
                        if (subtitle != null) {
                            id = R.id.time
                            val time = ViewBindings.findChildViewById<TextView>(view, R.id.time)
                            if (time != null) {
                                id = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    // The layout's root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    val layout = view as ConstraintLayout
                                    return FeaturedViewHolder(
                                        CardRowBinding(layout, card, featuredTag, image, subtitle, time, title),
                                        listener
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the six lookups returned null; the message gives the
            // missing view's resource name.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

}
