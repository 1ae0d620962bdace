package app.mireria

import android.view.View
import app.ui.openUrl
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

/** The overview header's "more" button: opens the events platform's page. */
class OverviewMoreClick(
    private val fragment: MireRiaFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openUrl(fragment.getString(R.string.events_overview_more_url))
    }
}
