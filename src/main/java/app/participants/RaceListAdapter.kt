/*
 * Shows a horizontal list of selectable races. Each row's click goes through RaceClickHandler to
 * the onRaceClick callback. DiffUtil matches rows by race id and redraws a row when the old and
 * new SelectableRace are not equal. A race with id -1 gets a fixed all-participants label instead
 * of its name.
 */
package app.participants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.cache.SelectableRace
import nu.veldezo.event_core.databinding.HorizontalRaceItemBinding
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Race
import eventapp.ActiveEvent.primaryColor
import theme.resolveColor

class RaceListAdapter(
    val onRaceClick: (Race) -> Unit
) : ListAdapter<SelectableRace, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val race = getItem(position)

        // Holders of any other type are left untouched.
        if (holder is RaceViewHolder) {
            val binding = holder.binding

            // The spacer is hidden only on the last row; for example, with 3 races it shows at
            // positions 0 and 1.
            binding.space.isVisible = currentList.lastIndex != position

            // Id -1 marks the all-participants entry. This is the same sentinel that
            // findParticipantsByRace turns into a null tag.
            if (race.race.id == -1L)
                binding.name.text =
                    binding.root.resources.getText(R.string.ranking_all_participants_item)
            else
                binding.name.text = race.race.name

            // The selected race uses the event's primary colour; the others use the theme's
            // subtitle text colour.
            binding.name.setTextColor(if (race.selected) primaryColor else binding.root.context.resolveColor(
                R.attr.subtitleTextColor))
        }
    }

    /**
     * viewType is ignored, so every row is a RaceViewHolder, each with its own click handler bound
     * to this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RaceViewHolder(
            binding = HorizontalRaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickHandler = RaceClickHandler(this)
        )

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<SelectableRace>() {
            // Identity is the race id alone, so a row keeps its position when only its name or
            // selection changes.
            override fun areItemsTheSame(
                oldItem: SelectableRace,
                newItem: SelectableRace
            ): Boolean =
                oldItem.race.id == newItem.race.id

            // Relies on SelectableRace equality, so a change to any field compared by equals, such
            // as selection, causes a rebind.
            override fun areContentsTheSame(
                oldItem: SelectableRace,
                newItem: SelectableRace
            ): Boolean =
                oldItem == newItem
        }
    }
}
