/*
 * Fills the pager and the page selector once the overlays and the participant are loaded, then
 * shows the overlay list.
 */
package app.selfie

import androidx.core.view.isVisible
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay
import nu.veldezo.event_core.feature.selfie.SelfieFragment

class OverlaysLoadedHandler(private val fragment: SelfieFragment) : (Pair<List<SelfieOverlay>?, Participant?>) -> Unit {
    override fun invoke(result: Pair<List<SelfieOverlay>?, Participant?>) {
        val (overlays, participant) = result

        fragment.pagerAdapter.apply {
            // The participant is set before submitList so rows bound from the new list see it.
            // Null overlays become an empty list for both the pager and the selector.
            this.participant = participant
            submitList(overlays.orEmpty())
        }
        fragment.pageSelector.submitOverlays(overlays.orEmpty())

        fragment.binding.overlayRecycler.isVisible = true
    }
}
