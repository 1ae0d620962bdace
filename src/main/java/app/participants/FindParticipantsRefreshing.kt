/*
 * Shows or hides the swipe-refresh spinner from the observed loading flag. onChanged delegates to
 * invoke, so the object serves as an observer or a function.
 */
package app.participants

import androidx.lifecycle.Observer

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class FindParticipantsRefreshing(
    private val fragment: FindParticipantsFragment,
) : (Boolean) -> Unit, Observer<Boolean> {
    override fun onChanged(value: Boolean) = invoke(value)

    override fun invoke(it: Boolean) {
        fragment.binding.swipeRefresh.setRefreshing(it)
    }
}
