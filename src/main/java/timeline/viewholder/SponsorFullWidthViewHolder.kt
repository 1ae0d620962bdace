/*
 * Shows a single sponsor across the full width of a timeline row. create inflates the layout and
 * assembles the binding from four looked-up views. bind shows the first sponsor's logo and
 * category and makes the row report that sponsor when tapped. showDivider is fixed for each holder
 * and matters only when the sponsor has a category.
 */
package timeline.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import coil.load
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.mylaps.eventapp.westminster.R
import app.ui.binding.FilterItemBinding
import nu.veldezo.event_core.data.model.Sponsor

class SponsorFullWidthViewHolder(
    private val binding: FilterItemBinding,
    private val showDivider: Boolean,
    private val onClick: (Sponsor) -> Unit
) : RecyclerView.ViewHolder(binding.constraintLayout) {

    /** Shows the one sponsor: its logo, and its category as the title (with the divider below when asked). */
    fun bind(sponsors: List<Sponsor>) {
        // Only the first sponsor is used, and an empty list makes first() throw
        // NoSuchElementException.
        val sponsor = sponsors.first()
        (binding.imageView as ImageView).load(sponsor.imageUrl)
        binding.titleText.text = sponsor.category
        binding.titleText.isVisible = sponsor.category != null
        // With showDivider true and a null category, both views are hidden; with showDivider
        // false, the second view stays hidden whatever the category.
        binding.subtitleText.isVisible = showDivider && sponsor.category != null
        // The listener is replaced on every bind, so it captures the sponsor currently shown.
        binding.root.setOnClickListener { onClick(sponsor) }
    }

    companion object {
        fun create(parent: RecyclerView, showDivider: Boolean, listener: (Sponsor) -> Unit): SponsorFullWidthViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_timeline_sponsor_full_width, parent, false)
            // id follows each lookup, so the exception below names the first view that is missing.
            var id = R.id.card
            val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
            if (card != null) {
                id = R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
                if (image != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        id = R.id.titleDivider
                        val titleDivider = ViewBindings.findChildViewById<View>(view, R.id.titleDivider)
                        if (titleDivider != null) {
                            val layout = view as ConstraintLayout
                            return SponsorFullWidthViewHolder(
                                FilterItemBinding(layout, card, image, title, titleDivider),
                                showDivider,
                                listener
                            )
                        }
                    }
                }
            }
            // Thrown only after one of the four lookups returned null.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
