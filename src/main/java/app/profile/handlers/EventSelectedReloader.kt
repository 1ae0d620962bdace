/*
 * Reloads the profile view model whenever an event arrives, whatever its contents.
 */
package app.profile.handlers

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment

internal class EventSelectedReloader(
    private val fragment: GlobalProfileFragment
) : Lambda<Unit>(1), Function1<Event, Unit>, Observer<Event> {
    /**
     * As a LiveData Observer it forwards to invoke, so observing and calling directly behave the
     * same.
     */
    override fun onChanged(value: Event) = invoke(value)

    override fun invoke(event: Event) {
        fragment.profileViewModel.reload()
    }
}
