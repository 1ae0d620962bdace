/*
 * Writes each non-null value to the fragment's subtitle text as a String, and leaves the subtitle
 * unchanged when the value is null.
 */
package app.participantdetail

import androidx.lifecycle.Observer
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment

class SubtitleObserver(val fragment: ParticipantDetailDuringFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val distance = value ?: return
        fragment.binding.subtitle.text = distance as String
    }
}
