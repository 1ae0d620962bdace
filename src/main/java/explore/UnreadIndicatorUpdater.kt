/*
 * Shows the unread indicator when isUnread is true and makes it invisible otherwise, which keeps
 * its layout space reserved rather than removing it.
 */
package explore

import androidx.core.view.isInvisible
import nu.veldezo.event_core.feature.explore.ExploreFragment

class UnreadIndicatorUpdater(val fragment: ExploreFragment) : (Boolean) -> Unit {

    override fun invoke(isUnread: Boolean) {
        fragment.binding.unreadIndicator.isInvisible = !isUnread
    }
}
