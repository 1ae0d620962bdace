package app.ui

import androidx.annotation.IdRes
import com.mylaps.eventapp.westminster.R

/** The tabs of the main screen's bottom navigation (menu/bottom_nav_event_main) */
enum class NavigationTab(@IdRes val itemId: Int) {
    TIMELINE(R.id.timeline),
    EXPLORE(R.id.explore),
    LIVE_TRACKING(R.id.tracking),
    RANKING(R.id.ranking_list),
    PROFILE(R.id.profile),
}
