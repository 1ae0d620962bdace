/*
 * Shows each non-null stats update as a status label and a progress value on the bottom sheet;
 * null updates leave both views unchanged.
 */
package app.participant_detail.tasks

import androidx.lifecycle.Observer
import app.event.cache.ParticipantStats
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment

class ProgressObserver<T : ParticipantStats?>(
    val fragment: ParticipantDetailBottomSheetFragment,
) :
    Observer<T> {
    override fun onChanged(it: T) {
        if (it == null)
            return

        with(fragment) {
            binding.progressLabel.text = it.getStatusText(requireContext(), null)
            binding.progress.progress = it.getProgress()
        }
    }

}
