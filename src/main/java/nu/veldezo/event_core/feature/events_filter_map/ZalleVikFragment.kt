/*
 * Shows events as markers on a Google map beneath a draggable bottom sheet that holds filter
 * presets, an events list and a search bar. onViewCreated sets up the sheet, the buttons and the
 * LiveData observers from both view models, and each observer delegates to a helper object that is
 * given this fragment. A coroutine tied to the view's lifecycle waits until the map is ready and
 * loaded, styles it and handles the location permission, and only then adds the observer that
 * feeds events to the map. The sheet's slide position drives offsetMap, and the marker drawn as
 * selected is kept in selectedMarker so it can be redrawn as unselected when a "sheet_closed"
 * result arrives.
 */
package nu.veldezo.event_core.feature.events_filter_map

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.view.doOnLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ext.addOnTextChanged as afterTextChanged
import app.ext.viewBinding
import app.location.LocationPermissions
import app.support.MapMarkers.createSportMarker as markerIcon
import app.ui.lazyNavController
import androidx.lifecycle.lifecycleScope
import app.ui.navigateSafely
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import events.EventsAdapter
import zallevik.ui.EventsListUpdater
import zallevik.ui.EventsUpdater
import zallevik.ui.FilterPresetAdapter
import zallevik.ui.ItemsListUpdater
import zallevik.ui.MapCallbacks
import zallevik.ui.MapEventsUpdater
import zallevik.ui.MapMarkerUpdater
import zallevik.ui.EventUpdateAction
import zallevik.ui.SearchQueryListener
import zallevik.ui.SpacingItemDecoration
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.imageloader.ActionGlobalEventDetailBottomSheetFragment as ActionGlobalEventDetailBottomSheet
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.databinding.FragmentZalleVikBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@AndroidEntryPoint
class ZalleVikFragment :
    Hilt_ZalleVikFragment(R.layout.fragment_events_filter_map) {

    /**
     * The block undoes what initFilterBottomSheet attached: it removes the slide callback and
     * detaches both adapters, which are fragment fields and outlive any single view, then hides
     * the keyboard. It reads the lateinit filterBottomSheetBehavior, so it depends on
     * initFilterBottomSheet having run.
     */
    val binding by viewBinding(FragmentZalleVikBinding::bind) {
        filterBottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        filterBottomSheet.eventsRecycler.adapter = null
        filterBottomSheet.filterPresets.adapter = null

        // Hide the keyboard
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(searchBarInput.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    /**
     * Scoped to this fragment, unlike mainViewModel, which is shared with the hosting activity.
     */
    val filterViewModel: ZalleVikViewModel by viewModels()

    val mainViewModel: MainViewModel by activityViewModels()

    val navController by lazyNavController()

    /**
     * The launcher to handle user location permissions
     */
    val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions(), MapCallbacks(this))

    /**
     * State changes are ignored; only the sheet's position while it is dragged matters.
     */
    val bottomSheetCallback: BottomSheetCallback = object : BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {}

        override fun onSlide(bottomSheet: View, slideOffset: Float) =
            offsetMap(binding.map.measuredHeight, bottomSheet.y)
    }

    /**
     * Assigned in initFilterBottomSheet.
     */
    lateinit var filterBottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    /**
     * Stays null until setupMap has fully configured the map, so offsetMap and replaceMarker skip
     * their map work before then.
     */
    var googleMap: GoogleMap? = null

    /**
     * Set only by replaceMarker when it draws a selected marker; it holds the new marker, not the
     * one it replaced.
     */
    var selectedMarker: Pair<Marker, Event>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the result arrives, the selected marker is redrawn as unselected at the same
        // position.
        setFragmentResultListener("sheet_closed") { _, _ ->
            selectedMarker?.let { (marker, event) ->

                // Bring back old marker
                replaceMarker(marker, event, selected = false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first so that filterBottomSheetBehavior is assigned before anything can read it.
        binding.initFilterBottomSheet()

        binding.back.setOnClickListener { navController.navigateUp() }

        binding.filterButton.setOnClickListener { navController.navigate(R.id.action_zalleVikFragment_to_eventFilterFragment) }

        binding.searchBarInput.afterTextChanged(SearchQueryListener(this))

        // Each updater is given the fragment, so it can reach the binding, the adapters and the
        // map through it.
        mainViewModel.eventFlow.observe(viewLifecycleOwner, FunctionObserver(EventUpdateAction(this)))

        filterViewModel.presetAndFilter.observe(viewLifecycleOwner, FunctionObserver(ItemsListUpdater(this)))

        filterViewModel.eventCount.observe(viewLifecycleOwner, FunctionObserver(EventsListUpdater(this)))

        filterViewModel.visibleEvents.observe(viewLifecycleOwner, FunctionObserver(MapMarkerUpdater(this)))

        filterViewModel.events.observe(viewLifecycleOwner, FunctionObserver(EventsUpdater(this)))

        // Because the scope belongs to the view lifecycle, destroying the view while the map is
        // still loading cancels setup.
        viewLifecycleOwner.lifecycleScope.launch {
            setupMap()
            // Throws if the coroutine was cancelled during setupMap, so the map observer is never
            // added for a view that is gone.
            ensureActive()
            // eventCount gets a second observer here, which is added only once googleMap is set.
            filterViewModel.eventCount.observe(
                viewLifecycleOwner,
                FunctionObserver(MapEventsUpdater(this@ZalleVikFragment))
            )
        }
    }

    /**
     * Offset the map depending on the bottom sheet's y coordinate
     */
    internal fun offsetMap(mapHeight: Int, bottomSheetY: Float) {
        // Example: with a map 1000 tall and the sheet at y=600, the offset is 200. The map moves
        // up to y=-200 and gets 200 of padding at the top and bottom, so its usable area sits
        // exactly in the 600 pixels above the sheet.
        val offset = (mapHeight - bottomSheetY) / 2
        binding.map.y = 0 - offset
        googleMap?.setPadding(0, offset.toInt(), 0, offset.toInt())
    }

    /**
     * Waits until the map is ready and loaded, then configures it and handles the location permission
     */
    internal suspend fun setupMap() {
        val mapFragment = binding.map.getFragment<SupportMapFragment>()
        // getMapAsync is callback based, so its single callback is turned into a suspension that
        // resumes with the map.
        val map = suspendCancellableCoroutine<GoogleMap> { continuation ->
            mapFragment.getMapAsync { continuation.resume(it) }
        }
        // Waits for the map to finish loading as well, not only for the map object to be ready.
        suspendCancellableCoroutine<Unit> { continuation ->
            map.setOnMapLoadedCallback { continuation.resume(Unit) }
        }

        context?.let { map.setMapStyle(MapStyleOptions.loadRawResourceStyle(it, R.raw.map_style)) }
        map.uiSettings.isMyLocationButtonEnabled = false
        map.setOnMarkerClickListener(MapCallbacks(this))
        // Published only after styling and the click listener are set.
        googleMap = map

        // If permission is already granted, the my-location layer is turned on; otherwise fine and
        // coarse location are requested together through permissionLauncher.
        if (LocationPermissions.isGranted(requireContext(), false)) {
            val currentMap = googleMap
            if (LocationPermissions.isGranted(requireContext(), false) && currentMap != null) {
                currentMap.isMyLocationEnabled = true
            }
        } else {
            val context = requireContext()
            if (!LocationPermissions.isGranted(context, false)) {
                permissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }
        }

        // Waits for layout so that measuredHeight is real. The map is made visible only after the
        // first offset is applied, so it first appears in its shifted position.
        binding.map.doOnLayout {
            offsetMap(it.measuredHeight, binding.filterBottomSheet.root.y)
            binding.map.visibility = View.VISIBLE
        }
    }

    // Setup the behavior and peek height of the bottom sheet
    private fun FragmentZalleVikBinding.initFilterBottomSheet() {
        BottomSheetBehavior.from(filterBottomSheet.root).apply {
            // The sheet starts half expanded.
            state = BottomSheetBehavior.STATE_HALF_EXPANDED

            addBottomSheetCallback(bottomSheetCallback)

            // Wait for layout to be laid out before setting peek height
            filterBottomSheet.peekContent.doOnLayout {
                // The collapsed sheet shows exactly the height of peekContent.
                peekHeight = it.measuredHeight
            }

            filterBottomSheetBehavior = this
        }

        filterBottomSheet.filterPresets.addItemDecoration(SpacingItemDecoration())
        filterBottomSheet.filterPresets.adapter = filterPresetAdapter
        filterBottomSheet.eventsRecycler.adapter = eventsAdapter
    }

    /**
     * Replaces the given marker with a new one for the event, drawn as selected or not
     */
    fun replaceMarker(marker: Marker, event: Event, selected: Boolean) {
        // The icon comes from the event's first sport, falling back to UNKNOWN when it has none.
        val sport = event.allSports.firstOrNull() ?: Sport.UNKNOWN
        val map = googleMap
        if (map != null) {
            // A marker's icon cannot be swapped here, so a new one is added at the same position.
            // A selected marker gets zIndex 10 so it draws above the others, and anchor (0.5, 1)
            // pins the icon's bottom centre to the position.
            val newMarker = map.addMarker(
                MarkerOptions()
                    .position(marker.position)
                    .zIndex(if (selected) 10f else 0f)
                    .icon(markerIcon(requireContext(), sport, selected))
                    .anchor(0.5f, 1f)
            )
            if (newMarker != null) {
                // The tag carries the event for the marker click handling.
                newMarker.tag = event
                if (selected) {
                    selectedMarker = Pair(newMarker, event)
                }
            }
        }
        // The old marker is removed even when the map is null and no replacement was added.
        marker.remove()
    }

    private fun showEventDetail(event: Event) {
        // Only the event id is passed to the detail sheet.
        navController.navigateSafely(ActionGlobalEventDetailBottomSheet(event.eventId))
    }

    /**
     * The last lambda loads the next page only when the pagination has a next link. It runs in the
     * view model's scope, so the load is not tied to this fragment's view.
     */
    val eventsAdapter = EventsAdapter(
        true,
        ::showEventDetail,
        { event ->
            mainViewModel.onFavouriteClicked(requireContext(), event)
        },
        {
            filterViewModel.pagination?.links?.next?.let {
                filterViewModel.viewModelScope.launch { filterViewModel.loadNextPage(it) }
            }
        },
    )

    val filterPresetAdapter: FilterPresetAdapter =
        FilterPresetAdapter {
            // A tapped preset is handed to the view model to apply.
            filterViewModel.applyPreset(it)
        }
}
