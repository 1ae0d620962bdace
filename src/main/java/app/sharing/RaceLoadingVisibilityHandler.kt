/*
 * Shows the share screen's race loading overlay for true and sets it gone for false.
 */
package app.sharing

import androidx.core.view.isGone
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

class RaceLoadingVisibilityHandler(private val fragment: ShareResultFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding.raceLoadingOverlay.isGone = !value
    }
}
