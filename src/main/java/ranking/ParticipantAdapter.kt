/*
 * Shows ranked participants in one list that also holds marker strings for load-previous,
 * load-next and empty rows. submitParticipants builds that list and getItemViewType maps each
 * entry to a row kind. Binding a load-previous or load-next row fires its callback, so scrolling
 * to either edge asks for another page. A participant who is mid-race gets a live-update job that
 * is stored both on its holder and in stateJobs. That job is cancelled when the row is rebound or
 * recycled, and all jobs are cancelled when the adapter detaches.
 */
package ranking

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ranking.AutoUpdateStatsCoroutine
import app.ranking.ParticipantRankingViewHolder
import app.ranking.ProfileStateBinder
import app.ranking.RankingsEmptyViewHolder.Companion as RankingsEmptyViewHolderFactory
import com.mylaps.eventapp.westminster.databinding.ItemParticipantRankingBinding
import app.ui.launchInScope
import coil.load
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import extensions.applyForFeature as bindFeature
import theme.resolveColor as getThemeAttributeColor
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.global.Feature
import nu.veldezo.event_core.databinding.ItemProgressBinding
import progress.holders.PlaceholderViewHolder
import progress.holders.ProgressViewHolder

class ParticipantAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val onParticipantClick: (Participant) -> Unit,
    private val onLoadPrevious: () -> Unit,
    private val onLoadNext: () -> Unit,
    val onRetry: () -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Two marker strings never count as the same item, so DiffUtil replaces a marker
                // row instead of moving it. Participants match by id, and any other pair matches
                // by class.
                return if (oldItem is String && newItem is String) false
                else if (oldItem is Participant && newItem is Participant) oldItem.id == newItem.id
                else oldItem::class.java == newItem::class.java
            }
        }
    }

    private val showEmptyState: Boolean = true

    var raceState: RaceState? = null
    /**
     * Starts at -1. A participant whose id equals this value gets its position text in the event's
     * primary colour.
     */
    var selectedRaceId: Long = -1L

    /**
     * Every job launched while binding mid-race participants, kept so that all of them can be
     * cancelled in onDetachedFromRecyclerView.
     */
    private val stateJobs = ArrayList<Job>()

    init {
        // Needs getItemId, which gives participants their id and the other rows -1 minus their
        // view type.
        setHasStableIds(true)
    }

    /** A participant's row by its id (the list's other rows by their kind) */
    override fun getItemId(position: Int): Long = (getItem(position) as? Participant)?.id ?: -1L - getItemViewType(position)

    /**
     * Participants map to 0, "load_previous" to 1, "load_next" to 2 and "empty" to 3. Any other
     * string or type also maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Participant -> 0
            is String -> when (item) {
                "load_previous" -> 1
                "load_next" -> 2
                "empty" -> 3
                else -> 0
            }

            else -> 0
        }
    }

    /**
     * Example: hasPrevious true, participants p1 and p2, and hasNext true give ["load_previous",
     * p1, p2, "load_next"].
     */
    fun submitParticipants(participants: List<Participant>, hasPrevious: Boolean, hasNext: Boolean) {
        val items = buildList<Any> {
            if (hasPrevious) {
                add("load_previous")
            }

            addAll(participants)

            // isEmpty checks the list being built, not participants. With no previous page and no
            // participants, the result is ["empty"] and hasNext is ignored. If "load_previous" was
            // already added, "empty" is skipped.
            if (isEmpty() && showEmptyState) {
                add("empty")
            } else if (hasNext) {
                add("load_next")
            }
        }
        submitList(items)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 1 becomes a spinner tinted with the event colour, and type 3 becomes the empty row
        // with retry. Type 2 and any unknown type become the progress row.
        return when (viewType) {
            0 -> ParticipantRankingViewHolder(
                ItemParticipantRankingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                lifecycleOwner,
                onClick = {
                    onParticipantClick(getItem(it) as Participant)
                }
            )

            1 -> PlaceholderViewHolder(
                ItemProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                ).apply {
                    progressBar.indeterminateTintList = ActiveEvent.primaryColorStateList
                }
            )

            3 -> RankingsEmptyViewHolderFactory.create(parent) {
                onRetry()
            }

            else -> ProgressViewHolder.Factory.create(parent as RecyclerView)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)

        when (holder) {
            is ParticipantRankingViewHolder -> {
                val participant = item as Participant
                // These values are read once here, so a later change to raceState does not reach
                // an update job that is already running.
                val raceId = selectedRaceId
                val raceState = raceState
                val isNotLast = position != currentList.lastIndex

                // Stops the job left from this holder's previous participant before reuse, so it
                // cannot keep updating a row that now shows someone else. clearImage runs before
                // any new avatar is loaded.
                holder.job?.cancel()
                holder.clearImage()

                with(holder.binding) {
                    followButton.bindFeature(
                        arrayOf(Feature.LIVE_TRACKING),
                        true,
                        ProfileStateBinder(participant)
                    )

                    this.position.setTextColor(
                        when (participant.id == raceId) {
                            true -> ActiveEvent.primaryColor
                            else -> getThemeAttributeColor(R.attr.titleTextColor, this.position)
                        }
                    )

                    // Load profile image
                    participant.profile?.avatarUrl?.let { image.load(it) }
                    initials.text = participant.initials()
                    // Initials show only when there is no avatar URL, and otherwise the loaded
                    // image replaces them.
                    initials.isVisible = (participant.profile?.avatarUrl == null)

                    name.text = participant.fullName

                    // DURING starts AutoUpdateStatsCoroutine through launchInScope with RESUMED
                    // and keeps the job on the holder and in stateJobs. BEFORE and AFTER bind
                    // once. Any other state binds no stats.
                    when (participant.state.raceState) {
                        RaceState.DURING -> stateJobs.add(
                            lifecycleOwner.launchInScope(
                                Lifecycle.State.RESUMED,
                                AutoUpdateStatsCoroutine(holder, participant, raceState)
                            ).also {
                                holder.job = it
                            }
                        )

                        RaceState.BEFORE,
                        RaceState.AFTER -> {
                            holder.bind(participant, raceState)
                        }

                        else -> Unit
                    }

                    // Only the final row drops its divider.
                    divider.isVisible = isNotLast
                }
            }

            is PlaceholderViewHolder -> onLoadPrevious()
            is ProgressViewHolder -> onLoadNext()
        }
    }

    /**
     * Cancels every job in one pass, since jobs from rebinding or recycling stay in the list until
     * this point.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        stateJobs.forEach {
            it.cancel()
        }
        stateJobs.clear()
    }

    /**
     * Stops the row's live updates when it leaves the screen. The job remains in stateJobs until
     * detach.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ParticipantRankingViewHolder -> {
                holder.job?.cancel()
            }
        }
    }
}
