/*
 * On its first layout change, offsets the fragment's map using the view's measured height and the
 * search bar's y position, then makes the map visible; it removes itself first, so this runs once.
 */
package zallevik.ui

import android.view.View
import nu.veldezo.event_core.feature.events_filter_map.ZalleVikFragment

class MapLayoutListener(
    private val fragment: ZalleVikFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        view.removeOnLayoutChangeListener(this)
        val mapHeight = view.measuredHeight
        val searchBarBottom = with(fragment.binding) {
            mapSearch.root.y
        }

        fragment.offsetMap(mapHeight = mapHeight, top = searchBarBottom)

        with(fragment.binding) {
            // Visibility is set only after the offset is applied.
            map.visibility = View.VISIBLE
        }
    }
}
