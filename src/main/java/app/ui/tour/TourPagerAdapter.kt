/*
 * Feeds tour pages to a RecyclerView pager, binding each item's image, title and subtitle
 * resources to a row inflated from ItemTourBinding.
 */
package app.ui.tour

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.databinding.ItemTourBinding
import nu.veldezo.event_core.feature.profile.tour.TourItem

/**
 * Pager adapter that displays the items of the tour.
 */
class TourPagerAdapter : RecyclerView.Adapter<TourViewHolder>() {

    val items = ArrayList<TourItem>()

    fun addAll(tourItems: List<TourItem>) {
        // Appends rather than replaces, so calling this twice with the same list shows its pages
        // twice; every row is then rebound.
        items.addAll(tourItems)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TourViewHolder, position: Int) {
        // Positions run from zero to getItemCount minus one, so they index straight into items.
        val item = items[position]
        with(holder.binding) {
            image.setImageResource(item.imageRes)
            title.setText(item.titleRes)
            subtitle.setText(item.subtitleRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TourViewHolder {
        return TourViewHolder(
            ItemTourBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
