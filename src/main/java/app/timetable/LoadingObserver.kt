/*
 * Shows the fragment's loading overlay while the emitted flag is true and hides it when it is
 * false.
 */
package app.timetable

import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.timetable.TimetableFragment

class LoadingObserver(fragment: TimetableFragment) : (Boolean) -> Unit {
    private val fragment: TimetableFragment = fragment
    override fun invoke(loading: Boolean) {
        fragment.binding.loadingOverlay.isVisible = loading
    }
}
