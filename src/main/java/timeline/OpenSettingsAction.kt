package timeline

import com.mylaps.eventapp.westminster.R
import util.navigate as navigateTo
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class OpenSettingsAction(private val fragment: TimelineFragment) : () -> Unit {

    override fun invoke() {
        navigateTo(R.id.action_timeline_to_settingsFragment, fragment.navigator)
    }
}
