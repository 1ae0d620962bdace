/*
 * A swipe-to-refresh container whose spinner uses the event's primary colour. It stops
 * intercepting a gesture once the gesture has moved sideways further than the system touch slop,
 * so horizontally scrolling children keep that gesture.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import eventapp.ActiveEvent
import kotlin.math.abs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class EventSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
	private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
	private var touchStartX: Float = 0f

	init {
		setColorSchemeColors(ActiveEvent.getPrimaryColor())
	}

	override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
		when (event.action) {
			MotionEvent.ACTION_DOWN -> {
				touchStartX = event.x
			}
			MotionEvent.ACTION_MOVE -> {
				val currentX = event.x

				// Example: with a slop of 8 px, a press at x 100 moving to x 110 gives 10 > 8, so
				// the gesture is left to the child. Moves within the slop still reach the refresh
				// logic.
				if (abs(currentX - touchStartX) > touchSlop) {
					return false
				}
			}
		}

		return super.onInterceptTouchEvent(event)
	}
}
