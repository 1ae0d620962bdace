/*
 * Lays out views in wrapping flexbox rows, forcing a new row every itemsPerRow items by setting
 * each item's wrap flag whenever flexbox fetches it.
 */
package nu.veldezo.event_core.feature.participant_detail.stats

import android.content.Context
import android.view.View
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class ParticipantStatsLayoutManager(
    context: Context,
    private val itemsPerRow: Int
) : FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
    override fun getFlexItemAt(index: Int): View {
        return super.getFlexItemAt(index).apply {
            (layoutParams as FlexboxLayoutManager.LayoutParams).isWrapBefore = index % itemsPerRow.coerceAtLeast(1) == 0
        }
    }
}
