/*
 * A linear layout manager, horizontal by default, that sizes each child to a fraction of the list
 * when every item fits at that fraction. Otherwise children keep their own size. All three ways of
 * creating layout params pass through applyRatio, so the sizing applies however a child's params
 * are made.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R

class RatioLayoutManager(context: Context, private val ratio: Float) : LinearLayoutManager(context, HORIZONTAL, false) {
	var spacing = context.resources.getDimensionPixelSize(R.dimen.spacing_general)

	private fun applyRatio(lp: RecyclerView.LayoutParams) {
		// Example: a ratio of 0.5 allows up to 2 items. With width 1000, no padding and spacing
		// 16, each item gets (1000 - 16) * 0.5 = 492 px. Vertical sizing ignores spacing.
		if (itemCount <= 1 / ratio) {
			when (orientation) {
				HORIZONTAL -> {
					lp.width = ((width - paddingLeft - paddingRight - spacing) * ratio).toInt()
				}
				VERTICAL -> {
					lp.height = ((height - paddingTop - paddingBottom) * ratio).toInt()
				}
			}
		}
	}

	override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
		val lp = super.generateDefaultLayoutParams()
		applyRatio(lp)
		return lp
	}

	override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
		val lp = RecyclerView.LayoutParams(c, attrs)
		applyRatio(lp)
		return lp
	}

	override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
		val lp = super.generateLayoutParams(lp)
		applyRatio(lp)
		return lp
	}

}
