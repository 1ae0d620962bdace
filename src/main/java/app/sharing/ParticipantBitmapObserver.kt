/*
 * For each non-null participant, renders the active event's overlay view into a bitmap and shows
 * it in the share screen's participant image. A null value leaves the image unchanged.
 */
package app.sharing

import androidx.lifecycle.Observer
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.share_result.ShareResultFragment
import app.ui.captureBitmap

class ParticipantBitmapObserver(private val fragment: ShareResultFragment) : Observer<Participant?> {
    override fun onChanged(participant: Participant?) {
        // Capture the overlay with the current participant
        participant?.let {
            // requireContext throws if the fragment is not attached when the value arrives.
            val overlayBitmap = ActiveEvent.overlayData
                .getOverlayView(fragment.requireContext(), participant)
                .captureBitmap()

            fragment.binding.participantImage.setImageBitmap(overlayBitmap)
        }
    }
}
