/*
 * Wires a text view's clicks to the fragment's message action handler, replacing any click
 * listener the view already had.
 */
package app.timetable

import android.widget.TextView
import nu.veldezo.event_core.feature.timetable.TimetableFragment

class ClickListenerLambda(fragment: TimetableFragment) : (TextView) -> Unit {
    private val fragment: TimetableFragment = fragment
    override fun invoke(view: TextView) {
        view.setOnClickListener(fragment::onMessageActionClicked)
    }
}
