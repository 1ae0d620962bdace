package ixlavia

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.camera.camera2.internal.r1_2
import com.mylaps.eventapp.westminster.R
import confetti.ConfettiLine
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment

class ConfettiAnimationInitializer(val fragment: IxlaViaDialogFragment) : (FrameLayout, Int, Int) -> Unit {
    override fun invoke(layout: FrameLayout, width: Int, height: Int) {
        val source = ConfettiLine(layout.width)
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
            val drawable = h.a_2.a(fragment.a0(), confettiId)!!
            drawable.setTint(ActiveEvent.secondaryColor)
            y0.b_2.a(drawable, 0, 0, 7)
        }
        val generator = r1_2(16, bitmaps)
        val confetti = t3.c_2(fragment.a0(), generator, source, layout)
        confetti.p = 0.0f
        confetti.q = 0.2f
        confetti.r = 0.5f
        confetti.s = 0.1f
        if (t3.f.a == null) {
            t3.f.a = t3.e_2()
        }
        confetti.n = t3.f.a
        confetti.t = 0
        confetti.u = 360
        confetti.v = 9e-05f
        confetti.w = 0.0f
        confetti.x = 0.36f
        confetti.y = 0.0f
        confetti.j = 30
        confetti.k = Long.MAX_VALUE
        confetti.l = 0.03f
        confetti.m = 33.333336f

        // Restart: stop any running animation and recycle the active confetti
        confetti.h?.cancel()
        confetti.i = 0L
        val iterator = confetti.g.iterator()
        while (iterator.hasNext()) {
            val confetto = iterator.next() as u3.b_2
            confetti.f.add(confetto)
            iterator.remove()
        }

        // Attach the confetti view to the target layout
        val view = confetti.e
        val parent = view.parent
        val container = confetti.d
        if (parent != null) {
            if (parent !== container) {
                (parent as ViewGroup).removeView(view)
                container.addView(view)
            }
        } else {
            container.addView(view)
        }
        view.r = false
        confetti.a(confetti.j, 0L)
        confetti.h = ValueAnimator.ofInt(0).setDuration(Long.MAX_VALUE)
        confetti.h.addUpdateListener(t3.b_2(confetti))
        confetti.h.start()
    }
}
