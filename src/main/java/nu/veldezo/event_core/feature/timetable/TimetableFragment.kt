/*
 * Shows one race's timetable as a list and its route on a Google map. onCreate gives the race id
 * from the navigation arguments to the view model and starts both fetches. onViewCreated ties the
 * view model's LiveData to the loading overlay, the list, the map card and the title. A coroutine
 * first waits for the map and then for it to finish loading, and only after that observes the
 * route, so polylines are drawn on a configured map. The block given to viewBinding clears the map
 * reference and detaches the adapter.
 */
package nu.veldezo.event_core.feature.timetable

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.ext.observeChained
import app.ext.viewBinding
import app.feature.bindFeatureAction
import app.map.MapStyleHelper
import app.timetable.TimetableAdapter
import app.timetable.TimetableFragmentArgs
import app.ui.NavigationTab
import app.ui.lazyNavController
import app.ui.shareTimetable
import app.ui.switchToTab
import app.ui.toPressedColorStateList
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.PolylineOptions
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import nu.veldezo.event_core.databinding.FragmentTimetableBinding
import nu.veldezo.event_core.global.Feature

@AndroidEntryPoint
class TimetableFragment :
    Hilt_TimetableFragment(R.layout.fragment_timetable) {
    /**
     * Stays null until initMap has finished; the route observer uses a null-safe call on it.
     */
    private var googleMap: GoogleMap? = null

    private val binding by viewBinding(FragmentTimetableBinding::bind) {
        googleMap = null
        recycler.adapter = null
    }

    private val viewModel: TimetableViewModel by viewModels()
    private val args: TimetableFragmentArgs by navArgs()
    private val lifecycleHelper = lazyNavController()

    private val timetableAdapter = TimetableAdapter()

    /**
     * Runs two waits in order: getMapAsync hands over the GoogleMap, then the map-loaded callback
     * fires. Only after both does it apply the style and controls and store the map in googleMap.
     */
    private suspend fun initMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // Wait until the map has finished loading before configuring it
        suspendCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }
        googleMap = map.apply {
            context?.let { setMapStyle(MapStyleHelper.load(it)) }
            // Returning true consumes marker taps, so the map's default marker handling does not
            // run.
            setOnMarkerClickListener { true }
            setOnMapClickListener { }
            uiSettings.isZoomControlsEnabled = true
            uiSettings.isCompassEnabled = true
            uiSettings.isMapToolbarEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This sits in onCreate rather than onViewCreated, so the fetches are not restarted when
        // the view is recreated. Setting raceId drives the switchMapped race and timetable
        // LiveData.
        viewModel.run {
            val id = args.raceId
            raceId.value = id
            retrieveRace(id)
            retrieveTimetable(id)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {

        // Animates changes in the content container's layout, such as the map card appearing once
        // the race arrives.
        binding.content.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )

        viewModel.isLoading.observe(viewLifecycleOwner) { binding.loadingOverlay.isVisible = it }
        viewModel.timetable.observe(viewLifecycleOwner) { timetableAdapter.submitList(it) }
        viewModel.race.observe(viewLifecycleOwner) { binding.mapCard.isVisible = it != null }
        viewModel.raceStart.observeChained(viewLifecycleOwner) { binding.raceName.text = it }

        lifecycleScope.launch {
            initMap()
            // Throws if the scope was cancelled while waiting for the map, so the route observer
            // is never registered in that case.
            ensureActive()

            // Only the route half of the pair is used here; each emission adds another polyline
            // and hides the map's loading overlay.
            viewModel.routePoints.observe(viewLifecycleOwner) { (route, _) ->
                googleMap?.addPolyline(PolylineOptions().addAll(route))
                binding.mapLoadingOverlay.isVisible = false
            }
        }

        binding.close.setOnClickListener {
            lifecycleHelper.value.navigateUp()
        }

        binding.showOnMapButton.bindFeatureAction(arrayOf(Feature.LIVE_TRACKING), true) {
            switchToTab(NavigationTab.LIVE_TRACKING)
        }

        binding.shareButton.apply {
            iconTint = ActiveEvent.primaryColorStateList
            setTextColor(ActiveEvent.primaryColor)
            setOnClickListener {
                shareTimetable(args.raceId)
            }
        }

        binding.recycler.apply {
            adapter = timetableAdapter
        }

        binding.loader.apply {
            indeterminateTintList = ActiveEvent.primaryColorStateList
        }

        binding.showOnMapButton.apply {
            setTextColor(ActiveEvent.primaryColor.toPressedColorStateList())
        }
    }

}
