package app.ui

import android.content.res.ColorStateList
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import app.event.cache.ItemReference
import app.support.DeepLinkShare
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.westminster.R

/** The colour, and a lighter shade of it while pressed */
fun @receiver:ColorInt Int.toPressedColorStateList(): ColorStateList = createPressedColorStateList(this)

/** Shares a link to the race's timetable */
fun Fragment.shareTimetable(raceId: Long) =
    DeepLinkShare.shareEvent(requireActivity(), ItemReference.TimetableReference(raceId))

/** Selects the tab of the main screen's bottom navigation */
fun Fragment.switchToTab(tab: NavigationTab) {
    requireActivity().findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = tab.itemId
}
