/*
 * Renders sponsor categories as rows, each with an optional title, an optional HTML description
 * and a nested grid of that category's sponsors. Each row's grid runs its own SponsorAdapter,
 * whose taps pass through SponsorClickForwarder and CategorySponsorClickHandler to this adapter's
 * onSponsorClick. Rows are matched by category id and redrawn when any field differs.
 */
package sponsor.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.setHtmlText
import app.ui.binding.VariantRowBinding
import androidx.viewbinding.ViewBindings
import util.LayoutInflaters
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Sponsor
import nu.veldezo.event_core.data.model.SponsorCategory

class SponsorCategoryAdapter(
    val onSponsorClick: (Sponsor) -> Unit
) : ListAdapter<SponsorCategory, SponsorCategoryViewHolder>(categoryDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SponsorCategoryViewHolder {
        val categoryClickHandler = CategorySponsorClickHandler(this)
        val view = LayoutInflaters.inflate(parent, R.layout.item_sponsor_category, parent, false)
        // missingId is moved forward before each lookup, in the order description, recycler,
        // title. When a lookup returns null, the exception names the first view that was absent.
        var missingId = R.id.description
        val description = ViewBindings.findChildViewById(view, R.id.description) as TextView?
        if (description != null) {
            missingId = R.id.recycler
            val recycler = ViewBindings.findChildViewById(view, R.id.recycler) as RecyclerView?
            if (recycler != null) {
                missingId = R.id.title
                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                if (title != null) {
                    return SponsorCategoryViewHolder(
                        // 3 selects the sponsor category layout variant of the shared binding
                        binding = VariantRowBinding(view as ConstraintLayout, description, recycler, title, 3),
                        categoryClickHandler = categoryClickHandler
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: SponsorCategoryViewHolder, position: Int) {
        val item = getItem(position)
        val itemCount = item.items.size
        // A category with two or more sponsors gets a two-column grid. One sponsor, or none, fills
        // a single full-width column.
        holder.layoutManager.spanCount = if (itemCount > 1) 2 else 1

        (holder.binding.third as TextView).apply {
            // A null or empty title hides the header, and the text is still assigned. A reused row
            // therefore never keeps an earlier category's title.
            isVisible = !item.title.isNullOrEmpty()
            text = item.title
        }
        holder.sponsorAdapter.submitList(item.items)

        (holder.binding.second as TextView).apply {
            isVisible = !item.description.isNullOrEmpty()
            // The description text is replaced only when it is non-null. A null description leaves
            // the old text in place, but the view is hidden.
            item.description?.let { setHtmlText(it) }
        }
    }

    companion object {
        val categoryDiffCallback = object : DiffUtil.ItemCallback<SponsorCategory>() {
            override fun areItemsTheSame(
                oldItem: SponsorCategory,
                newItem: SponsorCategory
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SponsorCategory,
                newItem: SponsorCategory
            ): Boolean =
                oldItem == newItem
        }
    }
}
