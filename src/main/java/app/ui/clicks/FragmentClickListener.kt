package app.ui.clicks

import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.EventParams
import app.analytics.TrackedEvent
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import util.navigate

/** A screen's button click, chosen by index: 7 is the timeline's switch event button (the list of events),
 * 12 its notifications button. */
class FragmentClickListener(private val index: Int, private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            7 -> navigate(R.id.action_timeline_to_eventsListFragment, (fragment as TimelineFragment).navigator)
            12 -> {
                val timeline = fragment as TimelineFragment
                timeline.timelineViewModel.analytics.sender.send(TrackedEvent("timeline_click_notifications", EventParams.DefaultEvent()))
                navigate(R.id.action_timeline_to_notificationsFragment, timeline.navigator)
            }
        }
    }
}
