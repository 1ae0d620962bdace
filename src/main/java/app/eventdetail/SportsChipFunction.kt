/*
 * Replaces the sport chips inside a Flow-managed container with one chip per known sport, then
 * triggers a relayout.
 */
package app.eventdetail

import android.view.View
import androidx.core.view.isVisible
import app.ext.onLayoutChanged
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.components.SportChip
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

internal class SportsChipFunction(
    private val fragment: EventDetailBottomSheetFragment,
) : Lambda<Unit>(1), Function1<List<Sport>, Unit> {
    override fun invoke(sports: List<Sport>) {
        // An empty list leaves the old chips in place, but the container is hidden below.
        if (sports.isNotEmpty()) {
            //  Remove existing sport chips
            fragment.binding.sportsFlow.referencedIds.forEach { id ->
                fragment.binding.sportsContainer.findViewById<View>(id).let {
                    fragment.binding.sportsContainer.removeView(it)
                }
            }

            //  Add new sport chips
            val sportIds = mutableListOf<Int>()
            sports.forEach { sport ->
                if (sport != Sport.UNKNOWN) {
                    SportChip(fragment.requireContext()).apply {
                        this.sport = sport
                        // The Flow finds its views only through these ids, so each chip's id must
                        // match the view added to the container.
                        sportIds += id
                        fragment.binding.sportsContainer.addView(this)
                    }
                }
            }

            //  Update flow with new ids
            fragment.binding.sportsFlow.referencedIds = sportIds.toIntArray()
            // The Flow is laid out again whenever its layout changes, so it places the newly
            // referenced chips.
            fragment.binding.sportsFlow.onLayoutChanged(FlowRelayoutFunction)
        }

        fragment.binding.sportsContainer.isVisible = sports.isNotEmpty()
    }
}
