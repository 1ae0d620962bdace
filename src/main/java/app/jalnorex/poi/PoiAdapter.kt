/*
 * Lists points of interest in a RecyclerView, each row showing a name, an optional icon and, when
 * a user location is set, a distance. Items are matched across list updates by their coordinates
 * and are redrawn when they are no longer equal.
 */
package app.jalnorex.poi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.mylaps.eventapp.westminster.databinding.ItemPoiBinding as VariantRowBinding
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.data.model.Poi.Companion.formatDistance

class PoiAdapter(val onItemClick: (Poi) -> Unit) :
    ListAdapter<Poi, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        val diffCallback = PoiDiffCallback()
    }

    //region ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The holder passes back an adapter position, and the item is looked up only when tapped,
        // so the callback gets the item in the current list.
        return PoiViewHolder(
            VariantRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) {
            val poi = getItem(it)
            onItemClick(poi)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PoiViewHolder) {
            val poi = getItem(position)
            val userLocation = userLocation

            with(holder.binding) {
                name.text = poi.name
                // Clearing the image when there is no icon stops a recycled row from keeping the
                // previous item's icon.
                poi.icon?.let { image.setImageResource(it.imageRes) } ?: image.setImageDrawable(null)
                // The distance is only shown once the user's location is known
                userLocation?.let { distance.text = poi.formatDistance(root.context, it) }
            }
        }
    }

    /**
     * Assigning this does not rebind rows, so new distances appear only as rows are bound again.
     */
    var userLocation: LatLng? = null
    //endregion

    // region Diff Callback

    class PoiDiffCallback : DiffUtil.ItemCallback<Poi>() {
        override fun areItemsTheSame(oldItem: Poi, newItem: Poi): Boolean =
            oldItem.latLng == newItem.latLng

        override fun areContentsTheSame(oldItem: Poi, newItem: Poi): Boolean = oldItem == newItem
    }

    //endregion
}
