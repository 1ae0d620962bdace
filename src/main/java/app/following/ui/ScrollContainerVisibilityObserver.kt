package app.following.ui

import androidx.lifecycle.Observer

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * Hides the scroll container when the observed value is true
 * and shows it otherwise.
 */
class ScrollContainerVisibilityObserver(private val fragment: FollowingFragment) : (Boolean) -> Unit, Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        value?.let(::invoke)
    }

    override fun invoke(isEmpty: Boolean) {
        fragment.binding.scrollContainer.isVisible = !isEmpty
    }
}
