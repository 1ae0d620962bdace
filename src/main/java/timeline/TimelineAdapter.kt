/*
 * Shows a horizontal timeline list that mixes Participant items, Profile items and String markers,
 * each mapped by getItemViewType to a view type that onCreateViewHolder turns into a holder.
 * Holders get click handlers that call back into this adapter's onItemClick, onProfileClick and
 * onFindParticipantsClick lambdas. For items whose race state is DURING, binding starts a
 * lifecycle-bound job that refreshes progress while the owner is resumed; the holder keeps it as
 * autoUpdateJob and the adapter also records it in activeJobs. Recycling cancels a holder's job,
 * and detaching from the RecyclerView cancels every recorded job.
 */
package timeline

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.following.BindableViewHolder
import coil.load
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import app.ui.launchInScope as launchRepeatOnLifecycle
import holders.HorizontalAddParticipantViewHolder
import timeline.viewholder.HorizontalParticipantViewHolder
import holders.HorizontalProfilePlaceholderViewHolder
import timeline.viewholder.HorizontalProfileViewHolder
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.event_core.data.model.getRaceState
import app.event.cache.ColorSpec as ParticipantStatsState

class TimelineAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val isInteractive: Boolean,
    val onItemClick: (timelineItem: Any) -> Unit,
    val onProfileClick: () -> Unit,
    val onFindParticipantsClick: () -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    // Public so the click handlers can look up the clicked item.
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * Types: 0 for a Participant, 1 for the string "no_profile", 2 for a Profile, and 3 for any
     * other string or any other object. These numbers must match the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is Participant -> 0
            is Profile -> 2
            is String -> {
                when (item) {
                    "no_profile" -> 1
                    else -> 3
                }
            }

            else -> 3
        }
    }

    /**
     * Every live-update job started in onBindViewHolder is appended here; entries are removed only
     * when onDetachedFromRecyclerView cancels and clears the whole list.
     */
    private val activeJobs = mutableListOf<Job>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Holders of other types, such as the one built for view type 3, match no branch and
        // receive no binding here.
        when (holder) {
            is HorizontalParticipantViewHolder -> {
                val participant = item as Participant
                // A reused holder may still run the job from its previous item, so that job is
                // cancelled and the holder unbound before new data is written.
                holder.autoUpdateJob?.cancel()
                holder.unbind()
                holder.binding.apply {
                    followButton.setProfileState(participant)
                    followButton.setLoading(false)
                    val profile = participant.profile
                    profile?.avatarUrl?.let { avatarUrl ->
                        image.load(avatarUrl)
                    }
                    initials.text = participant.initials()
                    initials.isVisible = profile?.avatarUrl == null
                    name.text = if (participant.isLinkedParticipant) {
                        root.context.getString(R.string.timeline_you)
                    } else {
                        participant.fullName
                    }
                    // Races that have not started or have finished get a one-off static value: a
                    // currentProgress of 0.456 gives 45, since toInt truncates. Races in progress
                    // instead launch a job that calls updateLiveProgress while the lifecycle is at
                    // least RESUMED. Any other state leaves the bar as it is.
                    when (participant.state.getRaceState()) {
                        RaceState.BEFORE, RaceState.AFTER -> {
                            progress.progress = (participant.calculateProgress().currentProgress() * 100).toInt()
                        }
                        RaceState.DURING -> {
                            holder.autoUpdateJob = holder.lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.RESUMED) {
                                holder.updateLiveProgress(participant)
                            }.also { job -> activeJobs.add(job) }
                        }
                        else -> {}
                    }
                }
            }
            is HorizontalProfileViewHolder -> {
                val profile = item as Profile
                holder.autoUpdateJob?.cancel()
                holder.unbind()
                holder.binding.apply {
                    initials.text = profile.initials
                    name.text = root.context.getString(R.string.timeline_your_profile)
                    val avatarUrl = profile.avatarUrl
                    if (avatarUrl != null) {
                        image.load(avatarUrl)
                    }
                    initials.isVisible = avatarUrl == null
                    // A profile without a participant gets no progress update at all; otherwise
                    // the same race-state split as above drives the indicator bar.
                    profile.participant?.let { participant ->
                        when (participant.state.getRaceState()) {
                            RaceState.BEFORE, RaceState.AFTER -> {
                                indicator.progress = (participant.calculateProgress().currentProgress() * 100).toInt()
                            }
                            RaceState.DURING -> {
                                holder.autoUpdateJob = holder.lifecycleOwner.launchRepeatOnLifecycle(Lifecycle.State.RESUMED) {
                                    holder.updateLiveProgress(participant)
                                }.also { job -> activeJobs.add(job) }
                            }
                            else -> {}
                        }
                    }
                }
            }

            is HorizontalProfilePlaceholderViewHolder -> {
                // The placeholder shows the add icon tinted with the active event's primary
                // colours, and its button is reset out of the loading state.
                holder.binding.apply {
                    this.followButton.setProfileState(
                        ParticipantStatsState(
                            defaultColor = R.drawable.ic_add,
                            colors = ActiveEvent.primaryColorStateList
                        )
                    )
                    this.followButton.setLoading(false)
                }
            }
        }
    }

    /**
     * Cancels all jobs started by this adapter once it leaves the RecyclerView, so no progress
     * updates outlive the list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        activeJobs.forEach { job -> job.cancel() }
        activeJobs.clear()
    }

    /**
     * Example: an item "no_profile" yields type 1 and a placeholder holder wired to
     * ProfileClickHandler; type 2 (a Profile) is served by the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HorizontalParticipantViewHolder.create(
                parent,
                lifecycleOwner,
                ItemClickHandler(this)
            )

            1 -> HorizontalProfilePlaceholderViewHolder.create(
                parent,
                ProfileClickHandler(this)
            )

            3 -> HorizontalAddParticipantViewHolder.create(
                parent,
                FindParticipantsClickHandler(this)
            )

            else -> HorizontalProfileViewHolder.create(
                parent,
                lifecycleOwner,
                ItemClickHandler(this)
            )
        }
    }

    /**
     * Unbinds bindable holders and stops their live-progress job; the cancelled job stays in
     * activeJobs until detach.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is BindableViewHolder) {
            holder.unbind()
        }

        when (holder) {
            is HorizontalParticipantViewHolder -> {
                holder.autoUpdateJob?.let { job ->
                    job.cancel()
                }
            }

            is HorizontalProfileViewHolder -> {
                holder.autoUpdateJob?.let { job ->
                    job.cancel()
                }
            }
        }
    }

    private class TimelineDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Contents are compared with equals on Any, which this lint check flags; the suppression
         * keeps each item's own equals as the comparison.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        /**
         * Profiles and participants match by id. Anything else, including two different strings,
         * counts as the same item when the classes are equal, and areContentsTheSame then decides
         * whether it changed.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = when {
            oldItem is Profile && newItem is Profile -> oldItem.id == newItem.id
            oldItem is Participant && newItem is Participant -> oldItem.id == newItem.id
            else -> oldItem::class.java == newItem::class.java
        }
    }

    companion object {
        /**
         * One stateless callback instance shared by every adapter.
         */
        private val diffCallback = TimelineDiffCallback()
    }
}
