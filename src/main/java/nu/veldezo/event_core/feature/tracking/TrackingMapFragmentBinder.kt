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

import androidx.viewbinding.ViewBindings

import databinding.FragmentTrackingMapBinding
import app.ui.binding.LinearLayoutBinding

import com.mylaps.eventapp.westminster.R

import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventButton

// Binds the tracking map layout; every listed view is required.
object TrackingMapFragmentBinder : (View) -> FragmentTrackingMapBinding {
    override fun invoke(view: View): FragmentTrackingMapBinding {
        // Error for a required view that is absent under the given root
        fun missing(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val close = ViewBindings.findChildViewById(view, R.id.close) as EventActionButton?
            ?: throw missing(view, R.id.close)
        val content = ViewBindings.findChildViewById(view, R.id.content) as ConstraintLayout?
            ?: throw missing(view, R.id.content)
        val enableGpsButton = ViewBindings.findChildViewById(view, R.id.enableGpsButton) as EventButton?
            ?: throw missing(view, R.id.enableGpsButton)
        val favorites = ViewBindings.findChildViewById(view, R.id.favorites) as EventActionButton?
            ?: throw missing(view, R.id.favorites)
        val findParticipantsButton = ViewBindings.findChildViewById(view, R.id.findParticipantsButton) as EventButton?
            ?: throw missing(view, R.id.findParticipantsButton)
        val forceStopButton = ViewBindings.findChildViewById(view, R.id.forceStopButton) as FloatingActionButton?
            ?: throw missing(view, R.id.forceStopButton)
        val gpsDisabled = ViewBindings.findChildViewById(view, R.id.gpsDisabled) as ImageView?
            ?: throw missing(view, R.id.gpsDisabled)
        val gpsDisabledGroup = ViewBindings.findChildViewById(view, R.id.gpsDisabledGroup) as Group?
            ?: throw missing(view, R.id.gpsDisabledGroup)
        ViewBindings.findChildViewById(view, R.id.gpsDisabledText) as TextView?
            ?: throw missing(view, R.id.gpsDisabledText)
        val gpsEnabled = ViewBindings.findChildViewById(view, R.id.gpsEnabled) as ImageView?
            ?: throw missing(view, R.id.gpsEnabled)
        val gpsEnabledGroup = ViewBindings.findChildViewById(view, R.id.gpsEnabledGroup) as Group?
            ?: throw missing(view, R.id.gpsEnabledGroup)
        ViewBindings.findChildViewById(view, R.id.gpsEnabledText) as TextView?
            ?: throw missing(view, R.id.gpsEnabledText)
        ViewBindings.findChildViewById(view, R.id.gpsToggleBarrier) as Barrier?
            ?: throw missing(view, R.id.gpsToggleBarrier)
        val gpsTrackingContent = ViewBindings.findChildViewById(view, R.id.gpsTrackingContent) as ConstraintLayout?
            ?: throw missing(view, R.id.gpsTrackingContent)
        val map = ViewBindings.findChildViewById(view, R.id.map) as FragmentContainerView?
            ?: throw missing(view, R.id.map)
        val myLocation = ViewBindings.findChildViewById(view, R.id.myLocation) as FloatingActionButton?
            ?: throw missing(view, R.id.myLocation)
        ViewBindings.findChildViewById(view, R.id.pager_container) as FrameLayout?
            ?: throw missing(view, R.id.pager_container)
        val participantIndicator = ViewBindings.findChildViewById(view, R.id.participant_indicator) as IndefinitePagerIndicator?
            ?: throw missing(view, R.id.participant_indicator)
        val participantPager = ViewBindings.findChildViewById(view, R.id.participant_pager) as ViewPager2?
            ?: throw missing(view, R.id.participant_pager)
        val participantPagerContainer = ViewBindings.findChildViewById(view, R.id.participant_pager_container) as FrameLayout?
            ?: throw missing(view, R.id.participant_pager_container)
        val pause = ViewBindings.findChildViewById(view, R.id.pause) as ImageView?
            ?: throw missing(view, R.id.pause)
        val pauseGroup = ViewBindings.findChildViewById(view, R.id.pauseGroup) as Group?
            ?: throw missing(view, R.id.pauseGroup)
        ViewBindings.findChildViewById(view, R.id.pauseResumeBarrier) as Barrier?
            ?: throw missing(view, R.id.pauseResumeBarrier)
        ViewBindings.findChildViewById(view, R.id.pauseText) as TextView?
            ?: throw missing(view, R.id.pauseText)
        val poiBottomSheet = ViewBindings.findChildViewById(view, R.id.poiBottomSheet)
            ?: throw missing(view, R.id.poiBottomSheet)
        // Children of the bottom sheet are reported against the sheet itself
        val info = ViewBindings.findChildViewById(poiBottomSheet, R.id.info) as TextView?
            ?: throw missing(poiBottomSheet, R.id.info)
        val name = ViewBindings.findChildViewById(poiBottomSheet, R.id.name) as TextView?
            ?: throw missing(poiBottomSheet, R.id.name)
        val poiBottomSheetBinding = LinearLayoutBinding(poiBottomSheet as LinearLayout, info, name, 1)
        val resume = ViewBindings.findChildViewById(view, R.id.resume) as ImageView?
            ?: throw missing(view, R.id.resume)
        val resumeGroup = ViewBindings.findChildViewById(view, R.id.resumeGroup) as Group?
            ?: throw missing(view, R.id.resumeGroup)
        ViewBindings.findChildViewById(view, R.id.resumeText) as TextView?
            ?: throw missing(view, R.id.resumeText)
        val showPoiButton = ViewBindings.findChildViewById(view, R.id.showPoiButton) as FloatingActionButton?
            ?: throw missing(view, R.id.showPoiButton)
        ViewBindings.findChildViewById(view, R.id.snackbar_anchor) as CoordinatorLayout?
            ?: throw missing(view, R.id.snackbar_anchor)
        val start = ViewBindings.findChildViewById(view, R.id.start) as TextView?
            ?: throw missing(view, R.id.start)
        val statusLine = ViewBindings.findChildViewById(view, R.id.statusLine) as TextView?
            ?: throw missing(view, R.id.statusLine)
        val stop = ViewBindings.findChildViewById(view, R.id.stop) as ImageView?
            ?: throw missing(view, R.id.stop)
        val stopGroup = ViewBindings.findChildViewById(view, R.id.stopGroup) as Group?
            ?: throw missing(view, R.id.stopGroup)
        ViewBindings.findChildViewById(view, R.id.stopText) as TextView?
            ?: throw missing(view, R.id.stopText)
        val timer = ViewBindings.findChildViewById(view, R.id.timer) as TextView?
            ?: throw missing(view, R.id.timer)
        ViewBindings.findChildViewById(view, R.id.toolbar) as CardView?
            ?: throw missing(view, R.id.toolbar)
        ViewBindings.findChildViewById(view, R.id.toolbarSpace) as Space?
            ?: throw missing(view, R.id.toolbarSpace)
        val tracking = ViewBindings.findChildViewById(view, R.id.tracking) as ImageView?
            ?: throw missing(view, R.id.tracking)
        val trackingLoader = ViewBindings.findChildViewById(view, R.id.trackingLoader) as ProgressBar?
            ?: throw missing(view, R.id.trackingLoader)
        val trackingNav = ViewBindings.findChildViewById(view, R.id.tracking_nav) as BottomNavigationView?
            ?: throw missing(view, R.id.tracking_nav)
        return FragmentTrackingMapBinding(
            view as ConstraintLayout, close, content, enableGpsButton, favorites,
            findParticipantsButton, forceStopButton, gpsDisabled, gpsDisabledGroup, gpsEnabled,
            gpsEnabledGroup, gpsTrackingContent, map, myLocation, participantIndicator,
            participantPager, participantPagerContainer, pause, pauseGroup, poiBottomSheetBinding,
            resume, resumeGroup, showPoiButton, start, statusLine,
            stop, stopGroup, timer, tracking, trackingLoader, trackingNav)
    }
}
