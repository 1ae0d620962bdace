/*
 * Fills a participant detail fragment's countdown from a Duration: the whole days go into a days
 * counter with a plural label, and the remaining time under a day goes into a separate text.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.ui.toDurationParts
import app.ui.toIsoTimeString
import com.mylaps.eventapp.westminster.R
import java.time.Duration
import nu.veldezo.event_core.feature.participant_detail.before.ParticipantDetailBeforeFragment

class DurationObserver<T>(
    private val fragment: ParticipantDetailBeforeFragment
) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) {
            val duration = value as Duration
            duration.toDurationParts({ days, _, _, _, _ ->
                with(fragment) {
                    binding.daysCount.text = days.toString()
                    binding.daysLabel.text =
                        resources.getQuantityString(R.plurals.general_unit_days, days.toInt())
                    // Subtracting the whole days leaves only the part under a day, so 2 days and 5
                    // hours shows 2 in the counter and 5 hours here.
                    binding.remainingTime.text =
                        duration.minusDays(days).toIsoTimeString(isFixed = true)
                }
            }, false)
        }
    }
}
