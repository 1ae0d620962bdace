/*
 * Sets up one category row once, when the holder is created. Its nested RecyclerView gets a
 * spacing decoration, this holder's GridLayoutManager and a dedicated SponsorAdapter, whose clicks
 * go through SponsorClickForwarder to the category handler. The layout manager is kept as a
 * property so that binding can change its span count for each category.
 */
package sponsor.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantRowBinding
import com.mylaps.eventapp.westminster.R

class SponsorCategoryViewHolder(
    val binding: VariantRowBinding,
    categoryClickHandler: CategorySponsorClickHandler
) : RecyclerView.ViewHolder(binding.root) {

    val layoutManager = GridLayoutManager(binding.root.context, 2)
    val sponsorAdapter: SponsorAdapter = SponsorAdapter(SponsorClickForwarder(categoryClickHandler))

    init {
        val spacing =
            binding.root.resources.getDimensionPixelSize(R.dimen.spacing_general_small)
        (binding.first as RecyclerView).apply {
            addItemDecoration(SponsorSpacingDecoration(holder = this@SponsorCategoryViewHolder, spacing))
            layoutManager = this@SponsorCategoryViewHolder.layoutManager
            adapter = sponsorAdapter
        }
    }
}
