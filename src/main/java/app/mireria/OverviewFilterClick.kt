package app.mireria

import android.view.View
import androidx.navigation.fragment.findNavController
import app.ui.navigateSafely
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment
import nu.veldezo.event_core.feature.events_overview.MireRiaFragmentDirections

/** The overview header's filter button: opens the events filter map without a preset. */
class OverviewFilterClick(
    private val fragment: MireRiaFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigateSafely(MireRiaFragmentDirections.actionGlobalZalleVik(null, -1L, false))
    }
}
