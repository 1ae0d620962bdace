/*
 * Lists races through ListAdapter, diffing them by id and by equals. Binding a row sets its name
 * and starts a coroutine, in the holder's lifecycle owner's scope, that runs autoUpdateStatus for
 * that race. The job is kept on the holder: rebinding cancels the previous job first, and
 * recycling cancels it outright, so each holder runs at most one. Clicks go through a
 * RaceClickListener that holds this adapter.
 */
package program

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.mylaps.eventapp.westminster.databinding.ItemProgramRaceBinding
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Race

/** The programme's races: each row shows the race and counts down to its start; a click opens its timetable. */
class ProgramRacesAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val onRaceClick: (Race) -> Unit,
) : ListAdapter<Race, ProgramRaceViewHolder>(DIFF_CALLBACK) {

    /**
     * Widened to public so that code holding the adapter can read the race at a position.
     */
    public override fun getItem(position: Int): Race = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProgramRaceViewHolder(
        ItemProgramRaceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        lifecycleOwner,
        RaceClickListener(this),
    )

    override fun onBindViewHolder(holder: ProgramRaceViewHolder, position: Int) {
        val race = getItem(position)
        holder.binding.itemEmptyTitle.text = race.name
        holder.raceBinding?.cancel()
        // lifecycleScope cancels the job when the owner is destroyed, even for rows that are never
        // recycled.
        holder.raceBinding = holder.lifecycleOwner.lifecycleScope.launch {
            autoUpdateStatus(race, holder, 'd', 'h', 'm', 's')
        }
    }

    override fun onViewRecycled(holder: ProgramRaceViewHolder) {
        holder.raceBinding?.cancel()
        holder.raceBinding = null
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Race>() {
            override fun areItemsTheSame(oldItem: Race, newItem: Race) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Race, newItem: Race) = oldItem == newItem
        }
    }
}
