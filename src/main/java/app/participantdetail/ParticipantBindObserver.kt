/*
 * Binds each participant pushed through LiveData onto the during-race detail fragment's views:
 * feature-gated follow and rankings controls, the start time, and a disclaimer chosen by race
 * start type. It also starts one subtitle timer, tied to the view lifecycle, which later updates
 * do not duplicate.
 */
package app.participantdetail

import androidx.core.view.isGone
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import com.mylaps.eventapp.westminster.R
import app.participant_detail.tasks.runDuringTimer
import app.ui.DateFormatter
import extensions.applyForFeature
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment
import nu.veldezo.event_core.global.Feature

@Suppress("UNCHECKED_CAST")
class ParticipantBindObserver(val fragment: ParticipantDetailDuringFragment) : Observer<Any?> {
    /**
     * Kept across updates so that repeated participant values reuse the running timer. It is
     * replaced only once it has no observers, for example after an old view lifecycle ended.
     */
    private var timer: LiveData<String?>? = null

    override fun onChanged(value: Any?) {
        // A null value ends binding early. Any other non-null value must be a Participant, or the
        // cast throws.
        val participant = (value ?: return) as Participant
        with(fragment) {
            binding.followButton.applyForFeature(Feature.LIVE_TRACKING) {
                isEnabled = participant.isFollowing
                setOnClickListener {
                    onFollowClicked(participant)
                }
            }

            binding.followDisabledText.applyForFeature(Feature.LIVE_TRACKING) {
                isGone = participant.isFollowing
            }

            binding.startTime.text = getString(
                R.string.participant_detail_statistics_start_time,
                DateFormatter.format(participant.start)
            )

            binding.rankingsButton.applyForFeature(Feature.RANKINGS) {
                setOnClickListener {
                    openRankings(participant)
                }
            }

            binding.dataDisclaimer.setText(
                when (participant.race?.startType ?: RaceStartType.GUNTIME) {
                    RaceStartType.GUNTIME -> R.string.participant_detail_data_disclaimer_guntime
                    RaceStartType.CHIPTIME -> R.string.participant_detail_data_disclaimer_chiptime
                }
            )

            // The check against true treats both a missing timer (null) and one left without
            // observers as needing a fresh timer.
            if (timer?.hasObservers() != true) {
                timer = liveData<String?> { runDuringTimer(viewModel) }
                timer?.observe(viewLifecycleOwner, SubtitleObserver(fragment))
            }
        }
    }
}
