/*
 * Highlights the timeline fragment's switch-event button with a TapTargetView spotlight. The title
 * and description come from string resources, and the outer circle takes the active event's
 * primary colour.
 */
package timeline

import android.graphics.Typeface
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.feature.timeline.TimelineFragment

class DiscoveryTooltipHandler(val fragment: TimelineFragment) : (Boolean) -> Unit {
    /**
     * The Boolean argument is not read, so every invocation shows the target again.
     */
    override fun invoke(p1: Boolean) {
        fragment.binding.switchEvent.apply {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this must only be invoked while it is.
            val activity = fragment.requireActivity()

            // outerCircleColorInt takes a colour value, while the text and dim colours are passed
            // as resource IDs; cancelable lets the user dismiss the spotlight, and tintTarget with
            // a non-transparent target draws the button inside the circle.
            TapTargetView.showFor(
                activity,
                TapTarget.forView(
                    this,
                    context.getString(R.string.switch_event_feature_discovery_title),
                    context.getString(R.string.switch_event_feature_discovery_description)
                ).outerCircleColorInt(ActiveEvent.primaryColor)
                    .outerCircleAlpha(0.96f)
                    .titleTextSize(20)
                    .descriptionTextSize(16)
                    .titleTextColor(R.color.white100)
                    .descriptionTextColor(R.color.white100)
                    .textTypeface(Typeface.SANS_SERIF)
                    .dimColor(R.color.black100)
                    .drawShadow(true)
                    .cancelable(true)
                    .tintTarget(true)
                    .transparentTarget(false)
                    .targetRadius(60)
            )
        }
    }
}
