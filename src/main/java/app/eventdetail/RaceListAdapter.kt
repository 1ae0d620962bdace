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
import support.Bindings
import util.LayoutInflaters

class RaceListAdapter
    : ListAdapter<Race, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as RaceViewHolder).binding
        val race = getItem(position)

        race.sport.let { sport ->
            if (sport != Sport.UNKNOWN) {
                val color = sport.getColor(holder.itemView.context)
                binding.first.backgroundTintList = ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 30))
                binding.first.setImageResource(sport.iconRes)
                binding.first.imageTintList = ColorStateList.valueOf(color)
            }
            binding.first.isInvisible = sport == Sport.UNKNOWN
        }

        binding.third.text = race.name

        binding.second.text = race.formatDistance(binding.rootView.context, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflaters.inflate(
            parent, R.layout.list_item_race_sport, parent, false
        )
        // Id of the child view reported when it cannot be found
        var missingId = R.id.distance
        val distance = Bindings.findChildViewById(R.id.distance, view) as TextView?
        if (distance != null) {
            missingId = R.id.icon
            val icon = Bindings.findChildViewById(R.id.icon, view) as ImageView?
            if (icon != null) {
                missingId = R.id.name
                val name = Bindings.findChildViewById(R.id.name, view) as TextView?
                if (name != null) {
                    val binding = VariantCardBinding(view as ConstraintLayout, distance, icon, name)
                    return RaceViewHolder(binding)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    class RaceDiffCallback : DiffUtil.ItemCallback<Race>() {
        override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean {
            return oldItem.raceId == newItem.raceId
        }

        override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        val DIFF_CALLBACK = RaceDiffCallback()
    }
}
