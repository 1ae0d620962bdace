package app.jalnorex.poi

import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment

class LoadingVisibilityLambda(val fragment: JalnoRexBottomSheetFragment) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        fragment.binding.loadingIndicator.visibility = if (isLoading) 0 else 8
        fragment.binding.poiRecycler.visibility = if (isLoading) 8 else 0
    }
}
