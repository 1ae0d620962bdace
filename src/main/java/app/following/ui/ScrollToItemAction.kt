package app.following.ui

import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Callback that tells the participant adapter to update the item at [position].
 */
class ScrollToItemAction(
    private val fragment: FollowingFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.updateItem(position)
    }
}
