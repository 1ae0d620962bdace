package explore

import android.view.View
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ui.openUrl
import nu.veldezo.event_core.data.model.SocialLink
import nu.veldezo.event_core.feature.explore.ExploreFragment

/**
 * A social link row of the explore screen (request 6): tracks the click by the link's name and opens its URL.
 * The explore case of app.following's DispatchingClickListener, whose other cases belong to other screens.
 */
class DispatchingClickListener(
    val fragment: ExploreFragment,
    val requestCode: Int,
    val link: SocialLink,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (requestCode) {
            6 -> {
                fragment.viewModel.senderHolder.sender.send(TrackedEvent("explore_click_social", EventParams.SocialEvent(link.name)))
                fragment.openUrl(link.url)
            }
        }
    }
}
