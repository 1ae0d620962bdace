/*
 * Submits each follower list to the fragment's adapter, appending a "load_next" string row after
 * all followers when pagination has a next link.
 */
package app.followers

import nu.veldezo.event_core.feature.followers.FollowersFragment

internal class FollowersListHandler(private val fragment: FollowersFragment) : (List<Any>) -> Unit {

    override fun invoke(follows: List<Any>) {
        fragment.followerAdapter.submitList(buildList {

            addAll(follows)

            // A null pagination or links adds no marker.
            if (fragment.viewModel.pagination?.links?.next != null) {
                add("load_next")
            }
        })
    }
}
