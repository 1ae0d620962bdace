/*
 * Header holder rooted at the binding's contentLayout, not its root; it keeps the Int-taking
 * header click listener as a property.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.mireria.HeaderClickListener
import com.mylaps.eventapp.westminster.databinding.ItemEventsOverviewHeaderBinding

class IndexViewHolder(
    val binding: ItemEventsOverviewHeaderBinding,
    onSelect: HeaderClickListener
) : RecyclerView.ViewHolder(binding.contentLayout) {
    val onSelect: (Int) -> Unit = onSelect
}
