package timeline

import android.view.View
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.timeline.TimelineFragment
import util.navigate

/** A timeline header button's click, chosen by index: 1 is the favourites button (the followed participants). */
class TimelineClickListener(private val fragment: TimelineFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            1 -> navigate(R.id.action_timeline_to_favoritesFragment, fragment.navigator)
        }
    }
}
