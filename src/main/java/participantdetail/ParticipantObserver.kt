/*
 * Fills the after-race participant detail screen each time the observed value changes: duration,
 * start time, the data disclaimer, and the share and rankings buttons. Every non-null update
 * rewrites all of these views.
 */
package participantdetail

import android.view.View
import androidx.lifecycle.Observer
import extensions.applyForFeature
import app.sharing.SharingClickListener
import app.ui.DateFormatter
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.DynamicOverlayData
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceStartType
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment
import nu.veldezo.event_core.global.Feature

internal class ParticipantObserver<T>(private val fragment: ParticipantDetailAfterFragment) :
    Observer<T> {
    override fun onChanged(value: T) {
    // A null value is skipped and leaves the views as they were. Any other value must be a
    // Participant, or the cast throws.
    value?.let{  val participant = it as Participant

            fragment.binding.durationText.text = participant.formatDuration()


            val data = (ActiveEvent.overlayData)
            // The share button's visibility depends on the active overlay. With JuichmomentOverlay
            // it follows whether Feature.PROFILE is enabled; with TracxOverlay it is always shown.
            val result = when (data) {
                DynamicOverlayData.JuichmomentOverlay -> Feature.PROFILE.isEnabled
                DynamicOverlayData.TracxOverlay -> true
            }
            val visibility = if (result) View.VISIBLE else View.GONE
            fragment.binding.shareResultButton.visibility = visibility

            // The listener captures this participant, so each update installs a fresh listener for
            // the latest value.
            fragment.binding.shareResultButton.setOnClickListener(SharingClickListener(fragment,4,participant))
            fragment.binding.startTimeText.text = fragment.getString(
                R.string.participant_detail_statistics_start_time,
                DateFormatter.formatTime(participant.start)
            )
            // The rankings button is passed to applyForFeature with the RANKINGS feature. The
            // block it gets makes a click open rankings for this participant.
            fragment.binding.rankingsButton.applyForFeature(arrayOf(Feature.RANKINGS), true) { setOnClickListener { fragment.openRankings(participant) } }

            // A participant without a race, or a race without a start type, is treated as GUNTIME
            // and gets the gun-time disclaimer.
            fragment.binding.disclaimerText.setText(
                when (participant.race?.startType
                    ?: RaceStartType.GUNTIME) {
                    RaceStartType.GUNTIME -> R.string.participant_detail_data_disclaimer_guntime
                    RaceStartType.CHIPTIME -> R.string.participant_detail_data_disclaimer_chiptime
                }
            )
        }
    }
}
