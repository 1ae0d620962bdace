/*
 * Makes the swipe-refresh spinner follow the Boolean it receives, whether it is called directly or
 * as a LiveData Observer.
 */
package app.profile.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment

internal class RefreshingObserver(
    private val fragment: GlobalProfileFragment
) : Lambda<Unit>(1), Function1<Boolean, Unit>, Observer<Boolean> {
    override fun onChanged(value: Boolean) = invoke(value)

    override fun invoke(refreshing: Boolean) {
        fragment.binding.swipeRefresh.isRefreshing = refreshing
    }
}
