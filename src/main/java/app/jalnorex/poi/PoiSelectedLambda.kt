package app.jalnorex.poi

import androidx.core.os.bundleOf
import nu.veldezo.event_core.data.model.Poi
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.JalnoRexBottomSheetFragment
import result.sendResult

/** Passes the selected point of interest back as a fragment result. */
class PoiSelectedLambda(val fragment: JalnoRexBottomSheetFragment) : (Poi) -> Unit {
    override fun invoke(poi: Poi) {
        val bundle = bundleOf("key_selected_poi" to poi)
        sendResult(bundle, fragment, "request_selected_poi")
        fragment.navController.popBackStack()
    }
}
