package timeline

import android.view.View
import androidx.core.view.updatePadding
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.data.model.Timeline

/** Sets up the following row for the [timeline]: when the header's buttons follow it, it keeps a gap below. */
class LiveTrackingContainerSetup(private val timeline: Timeline) : (View) -> Unit {
    override fun invoke(p1: View) {
        val gap = if (timeline.header.isEmpty()) 0 else p1.resources.getDimensionPixelSize(R.dimen.timeline_following_gap)
        p1.updatePadding(bottom = gap)
    }
}
