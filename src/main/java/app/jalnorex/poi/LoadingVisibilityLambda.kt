/*
 * Each call shows the loading indicator and hides the point-of-interest list, or the reverse, so
 * exactly one of the two is visible.
 */
package app.jalnorex.poi

import android.view.View
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment

class LoadingVisibilityLambda(val fragment: JalnoRexBottomSheetFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.binding.loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        fragment.binding.poiRecycler.visibility = if (isLoading) View.GONE else View.VISIBLE
    }
}
