/*
 * Shows a multi sport race's splits as sport rows with a transition row between each pair of
 * neighbouring sports. submitSplits derives the transitions and stores the race state, which
 * onBindViewHolder hands to each transition row. Each transition holder runs at most one timer job
 * in the owner's lifecycle scope, and every bind replaces it.
 */
package app.mellarel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.event.cache.MellaRelStatsTransition
import app.ui.formatDistance
import com.mylaps.eventapp.westminster.databinding.ItemMellarelSportBinding
import com.mylaps.eventapp.westminster.databinding.ItemMellarelTransitionBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.MellaRelStatsItem
import nu.veldezo.event_core.data.model.RaceState

/**
 * The stats of a multi sport race: a row per sport (distance and time), and between two sports the transition's
 * time, which keeps counting while the participant is in it.
 */
class MellaRelStatsAdapter(private val lifecycleOwner: LifecycleOwner) :
    ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Read when transition rows are bound; submitSplits sets it before submitting, so rows bound
     * for the new list see the new state.
     */
    private var raceState = RaceState.BEFORE

    fun submitSplits(stats: List<MellaRelStatsItem>, raceState: RaceState, callback: Runnable?) {
        this.raceState = raceState
        // Interleaves sports and transitions: for three sports the rows are sport 1, transition,
        // sport 2, transition, sport 3, five in all; no sports gives an empty list.
        val items = buildList<Any> {
            stats.forEachIndexed { index, item ->
                if (index > 0) add(MellaRelStatsTransition(stats[index - 1].end, item.start))
                add(item)
            }
        }
        submitList(items, callback)
    }

    /**
     * Type 0 is a sport row; every other item, here the transitions, is type 1.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is MellaRelStatsItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) SportViewHolder(ItemMellarelSportBinding.inflate(inflater, parent, false))
        else MultiSportsTransitionItemViewHolder(ItemMellarelTransitionBinding.inflate(inflater, parent, false), lifecycleOwner)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SportViewHolder -> with(holder.binding) {
                item as MellaRelStatsItem
                icon.setImageResource(item.sport.iconRes)
                name.setText(item.sport.nameRes)
                distance.text = item.distance.formatDistance(root.context)
                durationText.text = item.formatDuration()
            }

            is MultiSportsTransitionItemViewHolder -> holder.bind(item as MellaRelStatsTransition, raceState)
        }
    }

    class SportViewHolder(val binding: ItemMellarelSportBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            // Sports are the same row when their sport matches; any two rows of another class,
            // such as two transitions, count as the same row, and areContentsTheSame decides
            // whether they rebind.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) =
                if (oldItem is MellaRelStatsItem && newItem is MellaRelStatsItem) oldItem.sport == newItem.sport
                else oldItem.javaClass == newItem.javaClass

            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}

/** The transition between two sports; its time counts on while the race runs and the next sport has not begun */
class MultiSportsTransitionItemViewHolder(
    val binding: ItemMellarelTransitionBinding,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(binding.root) {

    private var timer: Job? = null

    fun bind(transition: MellaRelStatsTransition, raceState: RaceState) {
        // Stops the timer of whatever transition this holder showed before, so a reused holder
        // never keeps updating the old one.
        timer?.cancel()
        binding.durationText.text = transition.formatDuration()
        // The timer runs only while the race is on and the transition has begun but not ended; in
        // any other case the text stays as formatted above.
        if (raceState == RaceState.DURING && transition.start != null && transition.end == null) {
            timer = lifecycleOwner.lifecycleScope.launch { startTimer(this@MultiSportsTransitionItemViewHolder, transition) }
        }
    }
}
