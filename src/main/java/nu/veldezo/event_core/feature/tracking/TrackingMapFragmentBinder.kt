/*
 * Binds the tracking map layout by looking up each view under a root view by resource ID, casting
 * it to its expected widget type, and failing at the first lookup that returns null. Lookups run
 * top to bottom in a fixed order. The two bottom-sheet children are searched within the sheet and
 * wrapped in their own LinearLayoutBinding. Several views are only checked for presence and never
 * stored. Once every lookup succeeds, the root is cast to ConstraintLayout and passed to the
 * generated binding's constructor along with the stored views.
 */
package nu.veldezo.event_core.feature.tracking

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator

import util.ViewFinder

import databinding.FragmentTrackingMapBinding
import app.ui.binding.LinearLayoutBinding

import com.mylaps.eventapp.westminster.R

import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton

// Binds the tracking map layout; every listed view is required.
object TrackingMapFragmentBinder : (View) -> FragmentTrackingMapBinding {
    /**
     * Implementing invoke lets this object be passed anywhere a (View) ->
     * FragmentTrackingMapBinding function is expected. Because lookups run in source order, moving
     * one changes which view gets reported when several are absent.
     */
    override fun invoke(view: View): FragmentTrackingMapBinding {
        // Error for a required view that is absent under the given root
        fun missing(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // The nullable cast `as EventActionButton?` lets a null result reach the elvis throw. A
        // view that exists but has a different class raises ClassCastException here instead of the
        // missing-view error.
        val close = ViewFinder.findChildView(R.id.close, view) as EventActionButton?
            ?: throw missing(view, R.id.close)
        val content = ViewFinder.findChildView(R.id.content, view) as ConstraintLayout?
            ?: throw missing(view, R.id.content)
        val enableGpsButton = ViewFinder.findChildView(R.id.enableGpsButton, view) as EventButton?
            ?: throw missing(view, R.id.enableGpsButton)
        val favorites = ViewFinder.findChildView(R.id.favorites, view) as EventActionButton?
            ?: throw missing(view, R.id.favorites)
        val findParticipantsButton = ViewFinder.findChildView(R.id.findParticipantsButton, view) as EventButton?
            ?: throw missing(view, R.id.findParticipantsButton)
        val forceStopButton = ViewFinder.findChildView(R.id.forceStopButton, view) as FloatingActionButton?
            ?: throw missing(view, R.id.forceStopButton)
        val gpsDisabled = ViewFinder.findChildView(R.id.gpsDisabled, view) as ImageView?
            ?: throw missing(view, R.id.gpsDisabled)
        val gpsDisabledGroup = ViewFinder.findChildView(R.id.gpsDisabledGroup, view) as Group?
            ?: throw missing(view, R.id.gpsDisabledGroup)
        // The result is discarded, so this view is required by binding but not exposed through
        // FragmentTrackingMapBinding. Deleting it from the layout still makes binding fail.
        ViewFinder.findChildView(R.id.gpsDisabledText, view) as TextView?
            ?: throw missing(view, R.id.gpsDisabledText)
        val gpsEnabled = ViewFinder.findChildView(R.id.gpsEnabled, view) as ImageView?
            ?: throw missing(view, R.id.gpsEnabled)
        val gpsEnabledGroup = ViewFinder.findChildView(R.id.gpsEnabledGroup, view) as Group?
            ?: throw missing(view, R.id.gpsEnabledGroup)
        ViewFinder.findChildView(R.id.gpsEnabledText, view) as TextView?
            ?: throw missing(view, R.id.gpsEnabledText)
        // The Barrier is checked for presence only, like the other unstored lookups in this
        // method.
        ViewFinder.findChildView(R.id.gpsToggleBarrier, view) as Barrier?
            ?: throw missing(view, R.id.gpsToggleBarrier)
        val gpsTrackingContent = ViewFinder.findChildView(R.id.gpsTrackingContent, view) as ConstraintLayout?
            ?: throw missing(view, R.id.gpsTrackingContent)
        val map = ViewFinder.findChildView(R.id.map, view) as FragmentContainerView?
            ?: throw missing(view, R.id.map)
        val myLocation = ViewFinder.findChildView(R.id.myLocation, view) as FloatingActionButton?
            ?: throw missing(view, R.id.myLocation)
        // pager_container and participant_pager_container are separate IDs, and only the latter is
        // stored.
        ViewFinder.findChildView(R.id.pager_container, view) as FrameLayout?
            ?: throw missing(view, R.id.pager_container)
        // IDs keep the layout's snake_case spelling while the local names are camelCase. The ID
        // must match the layout resource exactly.
        val participantIndicator = ViewFinder.findChildView(R.id.participant_indicator, view) as IndefinitePagerIndicator?
            ?: throw missing(view, R.id.participant_indicator)
        val participantPager = ViewFinder.findChildView(R.id.participant_pager, view) as ViewPager2?
            ?: throw missing(view, R.id.participant_pager)
        val participantPagerContainer = ViewFinder.findChildView(R.id.participant_pager_container, view) as FrameLayout?
            ?: throw missing(view, R.id.participant_pager_container)
        val pause = ViewFinder.findChildView(R.id.pause, view) as ImageView?
            ?: throw missing(view, R.id.pause)
        val pauseGroup = ViewFinder.findChildView(R.id.pauseGroup, view) as Group?
            ?: throw missing(view, R.id.pauseGroup)
        ViewFinder.findChildView(R.id.pauseResumeBarrier, view) as Barrier?
            ?: throw missing(view, R.id.pauseResumeBarrier)
        ViewFinder.findChildView(R.id.pauseText, view) as TextView?
            ?: throw missing(view, R.id.pauseText)
        // This lookup has no cast, so a sheet of any View class passes the null check. Its
        // LinearLayout type is enforced only by the non-null cast when the sheet binding is built.
        val poiBottomSheet = ViewFinder.findChildView(R.id.poiBottomSheet, view)
            ?: throw missing(view, R.id.poiBottomSheet)
        // Children of the bottom sheet are reported against the sheet itself
        val info = ViewFinder.findChildView(R.id.info, poiBottomSheet) as TextView?
            ?: throw missing(poiBottomSheet, R.id.info)
        val name = ViewFinder.findChildView(R.id.name, poiBottomSheet) as TextView?
            ?: throw missing(poiBottomSheet, R.id.name)
        // A poiBottomSheet that is not a LinearLayout throws ClassCastException here, after info
        // and name were already found. The trailing 1 is passed through unchanged.
        val poiBottomSheetBinding = LinearLayoutBinding(poiBottomSheet as LinearLayout, info, name, 1)
        // From here on, lookups are made against the root view again rather than the bottom sheet.
        val resume = ViewFinder.findChildView(R.id.resume, view) as ImageView?
            ?: throw missing(view, R.id.resume)
        val resumeGroup = ViewFinder.findChildView(R.id.resumeGroup, view) as Group?
            ?: throw missing(view, R.id.resumeGroup)
        ViewFinder.findChildView(R.id.resumeText, view) as TextView?
            ?: throw missing(view, R.id.resumeText)
        val showPoiButton = ViewFinder.findChildView(R.id.showPoiButton, view) as FloatingActionButton?
            ?: throw missing(view, R.id.showPoiButton)
        // The CoordinatorLayout is only required to exist. It is not kept in the binding.
        ViewFinder.findChildView(R.id.snackbar_anchor, view) as CoordinatorLayout?
            ?: throw missing(view, R.id.snackbar_anchor)
        val start = ViewFinder.findChildView(R.id.start, view) as TextView?
            ?: throw missing(view, R.id.start)
        val statusLine = ViewFinder.findChildView(R.id.statusLine, view) as TextView?
            ?: throw missing(view, R.id.statusLine)
        val stop = ViewFinder.findChildView(R.id.stop, view) as ImageView?
            ?: throw missing(view, R.id.stop)
        val stopGroup = ViewFinder.findChildView(R.id.stopGroup, view) as Group?
            ?: throw missing(view, R.id.stopGroup)
        ViewFinder.findChildView(R.id.stopText, view) as TextView?
            ?: throw missing(view, R.id.stopText)
        val timer = ViewFinder.findChildView(R.id.timer, view) as TextView?
            ?: throw missing(view, R.id.timer)
        ViewFinder.findChildView(R.id.toolbar, view) as CardView?
            ?: throw missing(view, R.id.toolbar)
        ViewFinder.findChildView(R.id.toolbarSpace, view) as Space?
            ?: throw missing(view, R.id.toolbarSpace)
        val tracking = ViewFinder.findChildView(R.id.tracking, view) as ImageView?
            ?: throw missing(view, R.id.tracking)
        val trackingLoader = ViewFinder.findChildView(R.id.trackingLoader, view) as ProgressBar?
            ?: throw missing(view, R.id.trackingLoader)
        // This is the last lookup. If tracking_nav is absent, the message reads "Missing required
        // view with ID: " followed by the resource name in Android's package:id/tracking_nav form.
        val trackingNav = ViewFinder.findChildView(R.id.tracking_nav, view) as BottomNavigationView?
            ?: throw missing(view, R.id.tracking_nav)
        // The root cast is non-nullable, so a root that is not a ConstraintLayout throws
        // ClassCastException, but only after every child lookup has succeeded. Arguments are
        // positional, and many share a type (ImageView, Group, TextView), so swapping two of them,
        // such as gpsDisabled and gpsEnabled, still compiles but binds the wrong views.
        return FragmentTrackingMapBinding(
            view as ConstraintLayout, close, content, enableGpsButton, favorites,
            findParticipantsButton, forceStopButton, gpsDisabled, gpsDisabledGroup, gpsEnabled,
            gpsEnabledGroup, gpsTrackingContent, map, myLocation, participantIndicator,
            participantPager, participantPagerContainer, pause, pauseGroup, poiBottomSheetBinding,
            resume, resumeGroup, showPoiButton, start, statusLine,
            stop, stopGroup, timer, tracking, trackingLoader, trackingNav)
    }
}
