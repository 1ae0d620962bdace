package app.ui.adapter

import androidx.constraintlayout.helper.widget.Flow

/**
 * Ignores both Int arguments and just requests a new layout of the Flow.
 */
object FlowRelayout : Function3<Flow, Int, Int, Unit> {
    override fun invoke(flow: Flow, p2: Int, p3: Int) {
        flow.requestLayout()
    }
}
