/*
 * Shows at most three lines of a description and, only when the text is longer, reveals a
 * read-more button wired to a toggle listener.
 */
package app.eventdetail

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment

internal class DescriptionLineCountFunction(
    private val fragment: EventDetailBottomSheetFragment,
) : Lambda<Unit>(3), Function3<TextView, Int, Int, Unit> {
    /**
     * The two Int parameters are not used; only the TextView's current layout matters.
     */
    override fun invoke(textView: TextView, left: Int, width: Int) {
        // Captured before maxLines is lowered, so the listener receives the full count, for
        // example 7 rather than 3.
        val lineCount = textView.lineCount
        if (lineCount > 3) {
            textView.maxLines = 3
            fragment.binding.readMore.visibility = View.VISIBLE
            fragment.binding.readMore.setOnClickListener(
                ReadMoreToggleListener(
                    textView,
                    lineCount,
                    fragment,
                ),
            )
        }
    }
}
