package app.following

import android.graphics.Canvas
import androidx.core.view.children
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.following.FollowingFragment

/**
 * A callback that moves the container of a touched item itself and forwards swipes to the
 * given handlers. Items at the active position get no drag effects.
 */
class FollowingTouchCallback(
    private val onMove: (RecyclerView.ViewHolder, Int, Int) -> Unit,
    private val onSwiped: (Int) -> Unit,
) : ItemTouchHelper.Callback() {

    /**
     * The -1 start value equals RecyclerView.NO_POSITION, so a holder with no adapter position is
     * treated like the active position.
     */
    private var activePosition: Int = -1

    /** How many participants the list shows, as the adapter reports it after each update */
    var itemCount: Int = 0

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // A swipe counts once it covers a quarter of the item width; for a 1080 px wide item that
        // is 270 px.
        return 0.25f
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Allow dragging up and down, swiping left and right for the active position, and left (unfollow) for following items
        val swipeFlags = if (viewHolder.adapterPosition == activePosition) {
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else if (viewHolder is FollowingItemViewHolder) {
            ItemTouchHelper.LEFT
        } else {
            0
        }

        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        // Items are never moved
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // The active position has its own handler
        if (viewHolder.adapterPosition == activePosition) {
            onSwiped.invoke(viewHolder.bindingAdapterPosition)
        } else if (viewHolder is FollowingItemViewHolder) {
            onMove.invoke(viewHolder, direction, viewHolder.bindingAdapterPosition)
        }
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        if (viewHolder.adapterPosition != activePosition && viewHolder is FollowingItemViewHolder) {
            val view = viewHolder.getContainer()
            if (isCurrentlyActive) {
                // Store original elevation so we can restore it
                if (view.getTag(R.id.item_touch_helper_previous_elevation) == null) {
                    val originalElevation = view.elevation
                    // Find highest elevation
                    val highestElevation = recyclerView.children.filter { it != view }
                        .fold(0f) { highest, child -> if (child.elevation > highest) child.elevation else highest }
                    // Put the view over all other views
                    view.elevation = highestElevation + 1f

                    view.setTag(
                        R.id.item_touch_helper_previous_elevation,
                        originalElevation,
                    )
                }
            }
            // Move the container along with the touch
            view.translationX = dX
            // Only the container moves and super is not called, so the item view itself stays in
            // place. Active and other holders get no visual movement.
            view.translationY = dY
        }
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        if (viewHolder.adapterPosition != activePosition) {
            (viewHolder as? FollowingItemViewHolder)?.getContainer()
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (viewHolder?.adapterPosition != activePosition) {
            (viewHolder as? FollowingItemViewHolder)?.getContainer()
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder.adapterPosition != activePosition) {
            (viewHolder as? FollowingItemViewHolder)?.getContainer()?.run {
                // Restore elevation
                val originalElevation: Float? = getTag(R.id.item_touch_helper_previous_elevation) as? Float
                if (originalElevation != null) {
                    elevation = originalElevation
                }
                // Clearing the tag lets the next gesture record a fresh original elevation.
                setTag(R.id.item_touch_helper_previous_elevation, null)

                // Reset states
                translationX = 0f
                // These translations must be undone here because the default handling never
                // touched the container.
                translationY = 0f
            }
        }
    }
}
