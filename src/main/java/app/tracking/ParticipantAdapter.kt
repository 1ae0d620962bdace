/*
 * Binds participants to rows of the tracking list: name, number, avatar or initials, follow button
 * and GPS indicator. Participants whose race is in progress get a status coroutine that runs while
 * the owner is resumed; others get a single status bind. These jobs are cancelled when a holder is
 * rebound or recycled, and all together when the adapter is detached.
 */
package app.tracking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.participant.ParticipantStatusCoroutine
import app.participant.ParticipantViewHolder
import app.ui.binding.ParticipantItemBinding
import app.ui.launchInScope
import coil.load
import kotlinx.coroutines.Job
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.ParticipantIndicator
import nu.veldezo.event_core.data.model.RaceState

class ParticipantAdapter(
	private val lifecycleOwner: LifecycleOwner,
	val onItemClick: (Participant) -> Unit,
) :
	ListAdapter<Participant, RecyclerView.ViewHolder>(ParticipantDiffCallback) {

	/**
	 * Rows are matched by participant id, and a matched row is rebound when the new participant is
	 * not == to the old one.
	 */
	private object ParticipantDiffCallback : DiffUtil.ItemCallback<Participant>() {
		override fun areItemsTheSame(oldItem: Participant, newItem: Participant): Boolean {
			return oldItem.id == newItem.id
		}

		override fun areContentsTheSame(oldItem: Participant, newItem: Participant): Boolean {
			return oldItem == newItem
		}
	}

	/**
	 * Every job launched while binding, kept so all can be cancelled on detach; entries leave this
	 * list only in onDetachedFromRecyclerView.
	 */
	private val jobs = ArrayList<Job>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return ParticipantViewHolder(
			ParticipantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
			lifecycleOwner,
			ParticipantClickHandler(this)
		)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is ParticipantViewHolder) {
			val item = getItem(position)

			// Stops the coroutine left from the participant this reused holder showed before, so
			// it does not keep writing an old status into the row.
			holder.job?.cancel()
			holder.cancelJob()

			with(holder.binding) {
				followButton.setProfileState(item)
				initials.text = item.initials
				name.text = item.fullName
				number.text = item.positionText

				val avatar = item.profile?.avatarUrl
				if (avatar != null) {
					image.load(avatar) {}
				}

				// Initials stand in for the picture only when the participant has no avatar URL.
				initials.isVisible = avatar == null

				when (item.state.raceState) {
					RaceState.DURING -> {
						val job = holder.lifecycleOwner.launchInScope(
							Lifecycle.State.RESUMED,
							ParticipantStatusCoroutine(
								holder,
								item
							)
						)
						jobs.add(job)
						holder.job = job
					}
					// Before and after the race the status is bound once without a coroutine; any
					// other race state leaves the status views untouched.
					RaceState.BEFORE, RaceState.AFTER -> holder.bindStatus(item)
					else -> Unit
				}

				val indicator = item.indicator

				// The default indicator hides the GPS card; any other indicator supplies the card
				// colour and icon.
				gpsStatusCard.isGone = indicator == ParticipantIndicator.DefaultIndicator

				if (indicator != ParticipantIndicator.DefaultIndicator) {
					gpsStatusCard.setCardBackgroundColor(
						ContextCompat.getColor(
							holder.itemView.context,
							indicator.colorRes
						)
					)
					gpsStatusIcon.setImageResource(indicator.iconRes)
				}
			}
		}
	}

	override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
		jobs.forEach { it.cancel() }
		jobs.clear()
	}

	override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
		if (holder is ParticipantViewHolder) {
			holder.job?.cancel()
		}
	}
}
