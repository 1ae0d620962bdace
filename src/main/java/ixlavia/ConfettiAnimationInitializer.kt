/*
 * Builds and starts a falling-confetti animation inside a given FrameLayout for the race-finish
 * dialog. When invoked, it loads eleven confetti drawables, tints each with the event's secondary
 * colour and turns them into bitmaps. It then gives a ConfettiManager a generator that picks one
 * of those bitmaps at random. Confetti are emitted from a line across the top of the layout.
 */
package ixlavia

import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.ConfettoGenerator
import com.github.jinatonic.confetti.Utils
import com.github.jinatonic.confetti.confetto.BitmapConfetto
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment

class ConfettiAnimationInitializer(val fragment: IxlaViaDialogFragment) : (FrameLayout, Int, Int) -> Unit {
    override fun invoke(layout: FrameLayout, width: Int, height: Int) {
        // The line runs along the top edge from x 0 to layout.width, read at call time, so it has
        // zero length if the layout is not yet measured.
        val source = ConfettiSource(0, 0, layout.width, 0)
        val bitmaps = listOf(
            R.drawable.confetti_1,
            R.drawable.confetti_2,
            R.drawable.confetti_3,
            R.drawable.confetti_4,
            R.drawable.confetti_5,
            R.drawable.confetti_6,
            R.drawable.confetti_7,
            R.drawable.confetti_8,
            R.drawable.confetti_9,
            R.drawable.confetti_10,
            R.drawable.confetti_11
        ).map { confettiId ->
            val drawable = AppCompatResources.getDrawable(fragment.requireContext(), confettiId)!!
            drawable.setTint(ActiveEvent.secondaryColor)
            drawable.toBitmap()
        }
        // Each confetto gets one of the 11 bitmaps, picked uniformly through nextInt(size).
        val generator = ConfettoGenerator { random -> BitmapConfetto(bitmaps[random.nextInt(bitmaps.size)]) }
        val confetti = ConfettiManager(fragment.requireContext(), generator, source, layout)
        confetti.setVelocityX(0.0f, 200f)
        confetti.setVelocityY(500f, 100f)
        confetti.setInitialRotation(0, 360)
        confetti.setRotationalAcceleration(90f, 0.0f)
        confetti.setTargetRotationalVelocity(360f, 0.0f)
        confetti.enableFadeOut(Utils.getDefaultAlphaInterpolator())
        confetti.setNumInitialCount(30)
        // A Long.MAX_VALUE duration with 30 emitted per second means emission has no practical end
        // until the manager is stopped.
        confetti.setEmissionDuration(Long.MAX_VALUE)
        confetti.setEmissionRate(30f)

        // Restart: stop any running animation, recycle the active confetti and attach the confetti view to the layout
        confetti.animate()
    }
}
