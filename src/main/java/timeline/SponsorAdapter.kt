/*
 * RecyclerView list adapter that shows sponsors as image rows, with an optional category title and
 * divider. Each view holder gets a SponsorPositionClick, which maps the clicked position back to
 * the sponsor in currentList and hands that sponsor to onSponsorClick. Updated lists are diffed
 * with DIFF_CALLBACK, so only rows that changed are rebound.
 */
package timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mylaps.eventapp.westminster.databinding.ItemTimelineSponsorBinding
import nu.veldezo.event_core.data.model.Sponsor
import timeline.viewholder.SponsorViewHolder

class SponsorAdapter(
    val onSponsorClick: (Sponsor) -> Unit,
    val showTitles: Boolean
) : ListAdapter<Sponsor, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTimelineSponsorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The click callback captures this adapter rather than a sponsor, so a click resolves
        // against whatever list is current at that moment.
        return SponsorViewHolder(binding, SponsorPositionClick(this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // onCreateViewHolder only ever creates SponsorViewHolder, so this check always passes
        // here.
        if (holder is SponsorViewHolder) {
            with(holder) {
                itemBinding.image.load(item.imageUrl)
                itemBinding.title.text = item.category
                // showTitles switches the title and its divider together; false leaves only the
                // image.
                itemBinding.title.isVisible = showTitles
                itemBinding.titleDivider.isVisible = showTitles
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Sponsor>() {
            override fun areItemsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean {
                // Items are identified by image URL, so two sponsors with the same URL count as
                // one item, and a changed URL counts as a removal plus an insertion.
                return oldItem.imageUrl == newItem.imageUrl
            }

            override fun areContentsTheSame(oldItem: Sponsor, newItem: Sponsor): Boolean {
                // Sponsor's equals decides whether a matched item has to be rebound.
                return oldItem == newItem
            }
        }
    }
}
