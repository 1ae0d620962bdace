package app.participant

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ParticipantItemBinding
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant

/** A participant on the tracking map's pager; [job] keeps its status up to date while the race runs. */
class ParticipantViewHolder(
    val binding: ParticipantItemBinding,
    val lifecycleOwner: LifecycleOwner,
    onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    var job: Job? = null

    init {
        binding.root.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let(onClick) }
    }

    fun cancelJob() {
        job?.cancel()
        job = null
    }

    /** Shows where the participant stands: the start, the progress or the finish. */
    fun bindStatus(participant: Participant) {
        binding.status.text = participant.calculateProgress().getStatusText(itemView.context, participant.state)
    }
}
