/*
 * Shows one event's details in a bottom sheet dialog. The event id from the navigation arguments
 * goes into EventDetailViewModel in onCreate. The view then observes the view model's LiveData to
 * fill the title and the race and participant lists, and it carries out share and show-on-map
 * requests as they arrive. A lite-mode map is attached once the view is resumed and kept in
 * googleMap until the binding's cleanup block clears it. A companion helper animates a TextView's
 * height between two fades.
 */
package nu.veldezo.event_core.feature.event_detail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.navArgs
import app.sports.ConfigBridge
import app.eventdetail.EventDetailFragmentArgs
import app.eventdetail.MaxLinesAnimatorListener
import app.eventdetail.RaceListAdapter
import app.eventdetail.SpacingItemDecoration
import app.eventdetail.ActionEventDetailBottomSheetFragmentToZalleVikFragment
import app.event.cache.ItemReference
import app.ext.viewBinding
import app.support.DeepLinkShare
import app.ui.navigateSafely
import app.participants.ParticipantListAdapter
import app.ui.lazyNavController
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentEventDetailBottomSheetBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class EventDetailBottomSheetFragment : Hilt_EventDetailBottomSheetFragment(R.layout.fragment_event_detail_bottom_sheet) {

    private val viewModel: EventDetailViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val navController by lazyNavController()
    private val args: EventDetailFragmentArgs by navArgs()

    @Inject
    lateinit var settings: ConfigBridge

    private var googleMap: GoogleMap? = null

    /**
     * The trailing block is a cleanup step that runs with the binding as its receiver. It cancels
     * the participant adapter's jobs and detaches both adapters from the recyclers. It then clears
     * and drops the map, so a later view sets up a fresh one.
     */
    private val binding by viewBinding(FragmentEventDetailBottomSheetBinding::bind) {
        followingAdapter.cancelJobs()

        raceRecycler.adapter = null
        followingRecycler.adapter = null

        googleMap?.clear()
        googleMap = null
    }

    /**
     * Both adapters are fragment fields and outlive any single view, which is why the cleanup
     * block unhooks them from the recyclers.
     */
    private val followingAdapter = ParticipantListAdapter(this)
    private val raceAdapter = RaceListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, before onViewCreated, so the observers added there receive data for
        // this event id.
        viewModel.selectedEventId.value = args.eventId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container's LayoutTransition still animates changes among its own children but no
        // longer animates layout changes in its ancestors.
        binding.sportsContainer.layoutTransition.setAnimateParentHierarchy(false)

        binding.share.setOnClickListener { clickShare() }
        binding.favorite.setOnClickListener { clickFavourite() }

        binding.followingRecycler.adapter = followingAdapter

        binding.raceRecycler.adapter = raceAdapter
        binding.raceRecycler.addItemDecoration(SpacingItemDecoration(this))

        binding.showOnMapButton.setOnClickListener { clickShowOnMap() }

        viewModel.event.observe(viewLifecycleOwner) { event ->
            binding.title.text = event.eventName
        }

        viewModel.eventRaceList.observe(viewLifecycleOwner) { eventRaceList ->
            binding.sportsContainer.visibility = if (eventRaceList.isEmpty()) View.GONE else View.VISIBLE
        }
        viewModel.participantList.observe(viewLifecycleOwner) { participantList ->
            followingAdapter.submitList(participantList)
        }
        viewModel.raceList.observe(viewLifecycleOwner) { raceList ->
            raceAdapter.submitList(raceList)
        }
        viewModel.shareRequest.observe(viewLifecycleOwner) { eventId ->
            DeepLinkShare.shareEvent(requireActivity(), ItemReference.EventReference(eventId))
        }
        viewModel.showOnMapRequest.observe(viewLifecycleOwner) { eventId ->
            navController.navigateSafely(ActionEventDetailBottomSheetFragmentToZalleVikFragment(eventId = eventId))
        }

        // Set up the map once the view lifecycle is resumed
        lifecycleScope.launch {
            // whenResumed runs setupMap only while the view lifecycle is at least RESUMED and
            // pauses it if the lifecycle drops below that.
            viewLifecycleOwner.whenResumed { setupMap() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        (this as BottomSheetDialog).behavior.apply {
            // When the expanded sheet is dragged down, it hides instead of stopping at the
            // collapsed height.
            skipCollapsed = true
        }
    }

    private suspend fun setupMap() {
        // Lite mode draws the map as a static image rather than an interactive map.
        val options = GoogleMapOptions().liteMode(true)
        val mapFragment = SupportMapFragment.newInstance(options)
        // replace puts the map fragment into mapContainer, so a repeated setup swaps out the
        // earlier map instead of stacking another on top of it.
        childFragmentManager.beginTransaction()
            .replace(binding.mapContainer.id, mapFragment)
            .commit()

        // Suspends until getMapAsync hands over the GoogleMap instance.
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }

        // Wait until the map has finished loading before configuring it
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        // context is null if the fragment was detached during the waits above; in that case the
        // custom style is skipped.
        context?.let { ctx ->
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(ctx, R.raw.map_style))
        }
        map.isBuildingsEnabled = false
        map.uiSettings.isZoomControlsEnabled = false
        // An empty click listener replaces lite mode's default click handling, so taps on the map
        // do nothing.
        map.setOnMapClickListener { }

        // The map is stored only after loading and styling, so the cleanup block only ever sees a
        // fully configured map.
        googleMap = map
    }

    //
    // User actions
    //

    private fun clickShare() {
        viewModel.shareEvent()
    }

    private fun clickFavourite() {
        viewModel.toggleFavorite()
    }

    private fun clickShowOnMap() {
        viewModel.showOnMap()
    }

    companion object {

        /**
         * Runs three 200 ms steps in sequence, 600 ms in total: fade the view to alpha 0, animate
         * its height property to height, then fade back to alpha 1. The listener on the height
         * step receives maxLines.
         */
        fun animateHeight(fragment: EventDetailBottomSheetFragment, view: TextView, maxLines: Int, height: Int) {
            val fadeOut = ObjectAnimator.ofFloat(view, "alpha", 0f).setDuration(200)
            val expand = ObjectAnimator.ofInt(view, "height", height).setDuration(200).apply {
                addListener(MaxLinesAnimatorListener(view, maxLines))
            }
            val fadeIn = ObjectAnimator.ofFloat(view, "alpha", 1f).setDuration(200)

            AnimatorSet().apply {
                playSequentially(fadeOut, expand, fadeIn)
                start()
            }
        }
    }
}
