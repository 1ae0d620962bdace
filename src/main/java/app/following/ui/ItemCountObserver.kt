package app.following.ui

import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Passes the item count reported by the adapter on to the swipe callback.
 */
class ItemCountObserver(private val fragment: FollowingFragment) : (Int) -> Unit {
    override fun invoke(itemCount: Int) {
        fragment.swipeCallback.itemCount = itemCount
    }
}
