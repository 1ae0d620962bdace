/*
 * Turns a mixed list of participants into rows: an event header before the first participant of
 * each event when showEventName is set, the participant rows, and a loading row at the end.
 * submitParticipants builds the rows and keeps the raw input, so changing loading or items submits
 * that input again. Binding the loading row calls onLoadMore. While a race runs, a participant row
 * starts a job that is held both on the holder and in jobs until a rebind, recycling or cancelJobs
 * stops it.
 */
package app.participants

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.launchInScope
import coil.load
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantEvent
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.databinding.ViewCounterBinding
import progress.holders.ProgressViewHolder

/**
 * Participants in a list (find, search, following): a row per participant with its state ring, avatar and name, a
 * row per event when [showEventName] (the participants of other events, grouped by their event), and a loading row
 * at the end while a next page is there, which asks for it through [onLoadMore].
 */
class ParticipantListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val showEventName: Boolean = false,
    val onClick: (Any) -> Unit = {},
    private val onLoadMore: () -> Unit = {},
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    // Holds every auto-update job launched while binding; cancelJobs cancels them all at once. A
    // job cancelled by a rebind stays listed until then.
    private val jobs = mutableListOf<Job>()

    /** Whether a next page is being loaded: the loading row shows at the end. */
    var loading = false
        set(value) {
            field = value
            // Submits the last participants again, with the loading row added or removed.
            submitParticipants(items, value)
        }

    // The participants last submitted: the list differ may still be working on them, so currentList can be older
    private var submitted: List<Any> = emptyList()

    var items: List<Any>
        get() = submitted
        set(value) = submitParticipants(value, loading)

    fun submitParticipants(participants: List<Any>, hasNextPage: Boolean = false, onItemCount: ((Int) -> Unit)? = null) {
        submitted = participants
        val rows = mutableListOf<Any>()
        for (item in participants) {
            val event = (item as? Participant)?.event
            // An event becomes a header once, at its first participant. With [p1 in A, p2 in A, p3
            // in B] and a next page, the rows are A, p1, p2, B, p3, load_next.
            if (showEventName && event != null && event !in rows) rows.add(event)
            rows.add(item)
        }
        if (hasNextPage) rows.add(LOAD_NEXT)
        // onItemCount gets the number of participants, 3 in the example above, not the 6 rows,
        // once the differ has committed the list.
        submitList(rows) { onItemCount?.invoke(participants.size) }
    }

    // Returns null for a position outside the committed list instead of throwing.
    fun getItemAt(position: Int): Any? = currentList.getOrNull(position)

    fun updateItem(position: Int) = notifyItemChanged(position)

    fun cancelJobs() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    // Anything that is neither a participant nor an event, such as the load_next string, gets the
    // loading type.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Participant -> TYPE_PARTICIPANT
        is ParticipantEvent -> TYPE_EVENT
        else -> TYPE_LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_LOADING -> ProgressViewHolder.Factory.create(parent as RecyclerView)
        else -> GlobalParticipantViewHolder(
            ViewCounterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            lifecycleOwner,
            ParticipantEventClickHandler(this),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only the loading row reaches this branch; binding it asks for the next page.
        if (holder !is GlobalParticipantViewHolder) {
            onLoadMore()
            return
        }
        // Clears the previous row's job and view state first, so nothing carries over into the row
        // bound now.
        holder.autoUpdateJob?.cancel()
        holder.unbind()
        with(holder.binding) {
            when (item) {
                is ParticipantEvent -> {
                    name.text = item.name
                    subtitle.text = ""
                    // Event headers hide the ring container but keep its space, so their name
                    // lines up with the participants' names.
                    container.isInvisible = true
                }
                is Participant -> {
                    container.isInvisible = false
                    name.text = item.fullName
                    subtitle.text = if (showEventName) item.race?.name.orEmpty() else item.startNumber.orEmpty()
                    item.profile?.avatarUrl?.let { image.load(it) }
                    // The progress fraction is scaled to a whole percent: 0.42 gives 42, and 0.999
                    // is cut down to 99.
                    progress.setProgress((item.calculateProgress().currentProgress() * 100).toInt())
                    // Only participants in a running race get a job; the others show a fixed
                    // snapshot.
                    if (item.state.raceState == RaceState.DURING) {
                        holder.autoUpdateJob = lifecycleOwner.launchInScope(Lifecycle.State.RESUMED) {
                            autoUpdateStats(holder, item)
                        }.also { jobs.add(it) }
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is GlobalParticipantViewHolder) {
            // Cancels the job and unbinds as the holder leaves the screen, as a rebind does.
            holder.autoUpdateJob?.cancel()
            holder.unbind()
        }
    }

    companion object {
        private const val TYPE_PARTICIPANT = 0
        private const val TYPE_EVENT = 1
        private const val TYPE_LOADING = 2
        private const val LOAD_NEXT = "load_next"

        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
                // Each list's loading row is a new row (as FollowersAdapter's): bound again, it asks for the next page
                oldItem == LOAD_NEXT -> false
                // Participants and events are matched by id, so a changed participant updates its
                // own row instead of replacing it.
                oldItem is Participant && newItem is Participant -> oldItem.id == newItem.id
                oldItem is ParticipantEvent && newItem is ParticipantEvent -> oldItem.id == newItem.id
                else -> oldItem == newItem
            }

            @android.annotation.SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
