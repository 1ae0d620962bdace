package app.eventdetail

import android.animation.Animator
import android.widget.TextView

/**
 * Applies a stored line limit to a TextView once the animation ends. The start, cancel and repeat
 * callbacks do nothing.
 */
internal class MaxLinesAnimatorListener(
    private val view: TextView,
    private val maxLines: Int,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        // Deferring this to the end lets the animation run before the text is cut to maxLines.
        view.maxLines = maxLines
    }

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit
}
