/*
 * Animates an overview header's two shapes toward the header's edges and wires the header's filter
 * and more buttons to their click handlers. Both shapes are read from the fragment. The new
 * constraints are built on a copy of the header's current layout and applied only after the
 * transition has begun, so the change is animated rather than instant.
 */
package app.mireria

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

class OverviewHeaderAnimator(
    private val fragment: MireRiaFragment,
) : (ConstraintLayout, Int, Int) -> Unit {

    override fun invoke(header: ConstraintLayout, viewType: Int, id: Int) {
        val shapeLeft = fragment.shapeLeft
        val shapeRight = fragment.shapeRight

        // The shapes are only animated once both are present; the click listeners are set regardless
        if (shapeLeft != null && shapeRight != null) {
            val animateLeft = ChangeBounds().apply {
                addTarget(shapeLeft)
                duration = 300
                interpolator = OvershootInterpolator()
            }
            val animateRight = ChangeBounds().apply {
                addTarget(shapeRight)
                // The right shape starts 150 ms after the left, so the two overshoot one after the
                // other while each runs for 300 ms.
                startDelay = 150
                duration = 300
                interpolator = OvershootInterpolator()
            }

            val constraints = ConstraintSet()
            constraints.clone(header)
            // Anchors 6 and 7 are ConstraintSet.START and ConstraintSet.END, pinning the left
            // shape to the parent's start and the right shape to its end.
            constraints.connect(shapeLeft.id, 6, ConstraintSet.PARENT_ID, 6)
            constraints.connect(shapeRight.id, 7, ConstraintSet.PARENT_ID, 7)

            // beginDelayedTransition must run before applyTo so that it captures the old bounds
            // and animates to the new ones.
            TransitionManager.beginDelayedTransition(header, TransitionSet().apply {
                addTransition(animateLeft)
                addTransition(animateRight)
            })

            constraints.applyTo(header)
        }

        // A header lacking a view with this id or tag is skipped, because the lookup returns null.
        header.findViewById<View>(R.id.button)?.setOnClickListener(OverviewFilterClick(fragment))
        header.findViewWithTag<View>("moreButton")?.setOnClickListener(OverviewMoreClick(fragment))
    }
}
