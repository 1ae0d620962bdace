/*
 * Shows an update's sponsors in a nested RecyclerView. The inflated root list gets a
 * SponsorAdapter, a RatioLayoutManager exposed as layoutManager, and a decoration that puts space
 * before every item except the first. bind passes each new list to the adapter, and sponsor clicks
 * reach onSponsorClick.
 */
package timeline.viewholder

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SponsorListBinding
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.components.RatioLayoutManager
import nu.veldezo.event_core.data.model.Sponsor
import timeline.SponsorAdapter

class SponsorListViewHolder(
    private val binding: SponsorListBinding,
    showTitles: Boolean,
    private val onSponsorClick: (Sponsor) -> Unit
) : RecyclerView.ViewHolder(binding.root), LayoutManagerProvider {

    private val adapter = SponsorAdapter({ onSponsorClick(it) }, showTitles)
    override val layoutManager = RatioLayoutManager(binding.root.context, 0.5f)

    init {
        binding.root.apply {
            layoutManager = this@SponsorListViewHolder.layoutManager
            adapter = this@SponsorListViewHolder.adapter
            addItemDecoration(SponsorSpacingDecoration(this))
        }
    }

    class SponsorSpacingDecoration(view: RecyclerView) : RecyclerView.ItemDecoration() {
        /**
         * Read once for each decoration from the view's resources, in pixels.
         */
        private val spacing = view.resources.getDimensionPixelSize(R.dimen.spacing_general_small)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Leave the first item without spacing
            if (parent.getChildAdapterPosition(view) <= 0) return
            outRect.left = spacing
        }
    }

    /** Shows the update's sponsors. */
    fun bind(sponsors: List<Sponsor>) {
        adapter.submitList(sponsors)
    }

    companion object {
        fun create(parent: RecyclerView, showTitles: Boolean, listener: (Sponsor) -> Unit): SponsorListViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_sponsor_list, parent, false)
                ?: throw NullPointerException("rootView")
            val list = view as RecyclerView
            return SponsorListViewHolder(
                SponsorListBinding(list, list, 1),
                showTitles,
                listener
            )
        }
    }
}
