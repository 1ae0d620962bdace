package app.mireria

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.circuitbreaker.ClickHandler
import app.ui.clicks2.ClickDispatcher
import com.mylaps.eventapp.westminster.R
import n2.p_2
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment

class OverviewHeaderAnimator(
    private val fragment: MireRiaFragment,
) : kotlin.jvm.functions.Function3<ConstraintLayout, Int, Int, Unit> {

    override fun invoke(header: ConstraintLayout, viewType: Int, id: Int) {
        val shapeLeft = fragment.shapeLeft
        val shapeRight = fragment.shapeRight

        // The shapes are only animated once both are present; the click listeners are set regardless
        if (shapeLeft != null && shapeRight != null) {
            val animateLeft = n2.b_2().apply {
                c(shapeLeft)
                s = 300
                t = OvershootInterpolator()
            }
            val animateRight = n2.b_2().apply {
                c(shapeRight)
                r = 150
                s = 300
                t = OvershootInterpolator()
            }

            val constraints = androidx.constraintlayout.widget.b_2()
            constraints.c(header)
            constraints.d(shapeLeft.id, 6, 6)
            constraints.d(shapeRight.id, 7, 7)

            n2.o_2.a(header, p_2().apply {
                M(animateLeft)
                M(animateRight)
            })

            constraints.a(header)
        }

        header.findViewById<View>(R.id.button)?.setOnClickListener(ClickDispatcher(6, fragment))
        header.findViewWithTag<View>("moreButton")?.setOnClickListener(ClickHandler(2, fragment))
    }
}
