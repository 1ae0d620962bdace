/*
 * Shows a TimerState in the tracking map fragment's timer and status-line views, picking each text
 * by which of the three state variants arrives.
 */
package nu.veldezo.event_core.feature.tracking

import com.mylaps.eventapp.westminster.R
import app.ui.DateFormatter
import nu.veldezo.event_core.data.model.ParticipantState

/**
 * Implementing the function type lets an instance be passed directly wherever a (TimerState) ->
 * Unit callback is expected.
 */
class TimerStateRenderer(private val fragment: TrackingMapFragment) : (TimerState) -> Unit {
    override fun invoke(state: TimerState) {
        val f = fragment
        f.binding.timer.text = when (state) {
            is TimerState.Countdown -> DateFormatter.formatDuration(state.duration)
            is TimerState.Started -> state.timerText
            is TimerState.Finished -> state.timerText
        }

        // Started passes DURING but Finished passes null to getStatusText; requireContext throws
        // if the fragment is detached.
        f.binding.statusLine.text = when (state) {
            is TimerState.Countdown -> f.getString(R.string.gps_tracking_countdown_subtitle)
            is TimerState.Started -> state.stats.getStatusText(f.requireContext(), ParticipantState.DURING)
            is TimerState.Finished -> state.stats.getStatusText(f.requireContext(), null)
        }
    }
}
