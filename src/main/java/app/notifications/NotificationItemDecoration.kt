package app.notifications

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import app.viewholder.TextViewHolder
import nu.veldezo.event_core.feature.notifications.NotificationHeader
import nu.veldezo.event_core.feature.notifications.NotificationsFragment

class NotificationItemDecoration(val fragment: NotificationsFragment) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val viewHolder = parent.getChildViewHolder(view)

        if (viewHolder is TextViewHolder) {
            // When the view is a header, we don't want any spacing
            outRect.bottom = 0
        } else {
            // Look up the item that follows this one
            val currentPosition = parent.getChildAdapterPosition(view)
            val nextPosition = currentPosition + 1
            val nextItem = fragment.notificationsAdapter.currentList.getOrNull(nextPosition)

            if (nextItem !is NotificationHeader && nextItem != null) {
                // Add spacing between items of the same group
                outRect.bottom = fragment.getResources().getDimensionPixelSize(R.dimen.spacing_general_extra_small)
            } else {
                // The last item before a header or the end of the list gets no spacing
                outRect.bottom = 0
            }
        }
    }
}
