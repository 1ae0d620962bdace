/*
 * Fills the race-finish dialog's time, race name and description views each time the observed
 * participant changes. A null update leaves the views as they were.
 */
package ixlavia

import androidx.lifecycle.Observer
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment

class ParticipantObserver(val fragment: IxlaViaDialogFragment) : Observer<Participant?> {
    override fun onChanged(participant: Participant?) {
        participant?.let {
            fragment.binding.time.text = it.formatFinishTime()
            // A participant without a race shows an empty name and passes an empty name into the
            // description.
            fragment.binding.raceName.text = it.race?.name ?: ""
            fragment.binding.description.text = fragment.getString(
                R.string.race_finish_description,
                it.race?.name ?: ""
            )
        }
    }
}
