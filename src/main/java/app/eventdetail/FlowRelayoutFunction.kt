/*
 * Ignores both Int arguments and asks the given Flow to lay itself out again.
 */
package app.eventdetail

import androidx.constraintlayout.helper.widget.Flow
import kotlin.jvm.internal.Lambda

internal object FlowRelayoutFunction : Lambda<Unit>(3), Function3<Flow, Int, Int, Unit> {
    override fun invoke(layout: Flow, left: Int, right: Int) {
        layout.requestLayout()
    }
}
