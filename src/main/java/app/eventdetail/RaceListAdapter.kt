/*
 * Shows races in a RecyclerView, with a sport icon, the race name and a formatted distance on each
 * row. ListAdapter diffs submitted lists with RaceDiffCallback. onCreateViewHolder inflates a row
 * and wires its three child views into a VariantCardBinding that a RaceViewHolder holds, and
 * onBindViewHolder fills that binding for the race at the given position.
 */
package app.eventdetail

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.VariantCardBinding
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.Sport
import androidx.viewbinding.ViewBindings
import util.LayoutInflaters

class RaceListAdapter
    : ListAdapter<Race, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns a RaceViewHolder.
        val binding = (holder as RaceViewHolder).binding
        val race = getItem(position)

        race.sport.let { sport ->
            if (sport != Sport.UNKNOWN) {
                val color = sport.getColor(holder.itemView.context)
                // An alpha of 30 out of 255 gives the icon background a faint wash of the sport
                // colour, about 12 percent, while the icon itself is tinted at full colour.
                binding.first.backgroundTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 30))
                (binding.first as ImageView).setImageResource(sport.iconRes)
                (binding.first as ImageView).imageTintList = ColorStateList.valueOf(color)
            }
            // An unknown sport hides the icon but keeps its space, so name and distance stay
            // aligned; for known sports this also undoes a hidden state left on a recycled row.
            binding.first.isInvisible = sport == Sport.UNKNOWN
        }

        (binding.third as TextView).text = race.name

        (binding.second as TextView).text = race.formatDistance(binding.rootView.context, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaters.inflate(
            parent, R.layout.list_item_race_sport, parent, false
        )
        // Id of the child view reported when it cannot be found
        var missingId = R.id.distance
        val distance = ViewBindings.findChildViewById<TextView>(view, R.id.distance) as TextView?
        if (distance != null) {
            // Each view that is found moves missingId on to the next one to look up, so the
            // exception names the first missing view in the order distance, icon, name.
            missingId = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon) as ImageView?
            if (icon != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(view, R.id.name) as TextView?
                if (name != null) {
                    val binding = VariantCardBinding(view as ConstraintLayout, name, distance, icon, 4)
                    return RaceViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class RaceDiffCallback : DiffUtil.ItemCallback<Race>() {
        /**
         * Rows are matched by race id, and a matched row is rebound only when the two Race objects
         * are not equal.
         */
        override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = RaceDiffCallback()
    }
}
