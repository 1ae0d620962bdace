/*
 * Renders one participant's row in a ranking list: a position or start number, status text, a
 * progress ring and an elapsed time. bind fills every view from the Participant and a RaceState.
 * autoUpdateStats repeats that bind once a second until its coroutine is cancelled, which keeps a
 * live row current. init wires the click callback and gives the ring the event's secondary colour,
 * and unbind only clears the image.
 */
package app.ranking

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import com.mylaps.eventapp.westminster.databinding.ItemParticipantRankingBinding
import app.ui.setItemClickListener
import eventapp.ActiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantState
import nu.veldezo.event_core.data.model.RaceState

class ParticipantRankingViewHolder(
    val binding: ItemParticipantRankingBinding,
    val lifecycleOwner: LifecycleOwner,
    onClick: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.layout), BindableViewHolder {

    /**
     * Slot for a coroutine Job tied to this row; nothing in this class sets or cancels it.
     */
    var job: Job? = null

    init {
        setItemClickListener(onClick)
        binding.progress.setFinishedStrokeColor(ActiveEvent.getSecondaryColor())
    }

    // Rebinds the row once per second for as long as the calling scope stays active
    suspend fun autoUpdateStats(participant: Participant, state: RaceState) = coroutineScope {
        while (isActive) {
            bind(participant, state)
            delay(1000L)
        }
    }

    fun bind(participant: Participant, state: RaceState?) {
        // Progress is measured from rankingStart when present, otherwise from the participant's
        // own start.
        val participantStats =
            participant.calculateProgress(start = participant.rankingStart ?: participant.start)

        // With BEFORE the start number fills the position slot; any other state, including null,
        // shows positionText, and a null value from either gives empty text.
        binding.position.text = when (state) {
            RaceState.BEFORE -> participant.startNumber
            else -> participant.positionText
        }.orEmpty()

        binding.status.text = participantStats.getStatusText(binding.layout.context, null)
        // The fraction becomes a whole percentage, e.g. 0.457 → 45.7 → 45 because toInt truncates.
        binding.progress.setProgress((participantStats.progress * 100).toInt())

        // Time follows the participant's own race state, not the state argument, so the two can
        // disagree.
        binding.time.text =
            when (participant.state.raceState) {
                RaceState.BEFORE -> ""
                RaceState.AFTER -> {
                    // After the race, DNF and disqualified rows show no time; any other outcome
                    // shows the formatted duration.
                    when (participant.state) {
                        ParticipantState.DID_NOT_FINISH,
                        ParticipantState.DISQUALIFIED -> ""
                        else -> participant.formatDuration()
                    }
                }

                RaceState.DURING -> participant.formatDuration()
            }
    }


    override fun unbind() = clearImage()

    fun clearImage() {
        binding.image.setImageDrawable(null)

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
