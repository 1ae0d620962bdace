/*
 * Whenever a non-null participant arrives, builds a new coroutine-backed LiveData that runs
 * runBeforeTimer on the fragment's view model and feeds each Duration it emits to a
 * DurationObserver tied to the fragment's view lifecycle.
 */
package app.callbacks

import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import java.time.Duration
import app.participant_detail.tasks.runBeforeTimer
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment

class ParticipantObserver<T>(
    private val fragment: ParticipantDetailBeforeFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            val participant = value as Participant
            liveData<Duration?> { runBeforeTimer(fragment.viewModel) }
                .observe(fragment.viewLifecycleOwner, DurationObserver(fragment))
        }
    }
}
