/*
 * Wires the tracking map screen to two view models: TrackingViewModel supplies races,
 * participants, markers and points of interest, and GpsTrackingViewModel supplies the state and
 * data of the user's own tracking. onViewCreated hands clicks and LiveData changes to small
 * listener and observer objects, each given this fragment. It also starts loading races and
 * passings, and it finishes the map set-up only once the Google map arrives. Both the permission
 * launcher and the map callback recheck the location permission into locationGranted, and the
 * updates that requestLocationUpdates starts end in onDestroyView.
 */
package nu.veldezo.event_core.feature.tracking

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.dialog.AlertDialogBuilder
import app.ext.viewBinding
import app.tracking.FindParticipantsVisibility
import app.tracking.GpsButtonEnabledObserver
import app.tracking.MapClickHandler
import app.tracking.MarkerSelectObserver
import app.tracking.MyLocationObserver
import app.tracking.PagerVisibilityObserver
import app.tracking.ParticipantAdapter
import app.tracking.PoiMarkersUpdater
import app.tracking.RaceObserver
import app.tracking.RaceSelectionHandler
import app.tracking.RaceTitleObserver
import app.tracking.SelectParticipantLambda
import app.tracking.SenderWrapper
import app.tracking.TrackingMapActionListener
import app.tracking.TrackingMapButtonListener
import app.tracking.TrackingMapCallbacks
import app.tracking.TrackingMapClickListener
import app.tracking.TrackingMapDialogListener
import app.tracking.TrackingMapPermissionListener
import app.tracking.TrackingStateObserver
import app.tracking.retrievePassingsCoroutine
import app.tracking.retrieveRaces
import app.ui.lazyNavController
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.launch
import location.LocationChecks
import nu.veldezo.event_core.databinding.FragmentTrackingMapBinding

/**
 * The live tracking map: the race's route and timing loops, the followed participants moving by their
 * passings, the points of interest, and the controls of the user's own GPS tracking.
 */
class TrackingMapFragment : Hilt_TrackingMapFragment(R.layout.fragment_tracking_map) {

    lateinit var analyticsTracker: SenderWrapper

    val binding by viewBinding(FragmentTrackingMapBinding::bind) {
        // The participantAdapter belongs to the fragment and outlives each view, so this block
        // detaches it from the pager that the view owns.
        pager.adapter = null
    }

    val trackingViewModel: TrackingViewModel by viewModels()

    val gpsTrackingViewModel: GpsTrackingViewModel by viewModels()

    val navController by lazyNavController()

    /**
     * Created with the fragment and reattached to each new pager in onViewCreated; picking a
     * participant highlights that participant's marker.
     */
    val participantAdapter = ParticipantAdapter(this) { trackingViewModel.highlightMarker(it.id) }

    /**
     * Null until getMapAsync delivers the map and null again after onDestroyView, so reads need a
     * null check.
     */
    var map: GoogleMap? = null

    var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    @JvmField
    var selectedRaceId: Long? = null

    /** Whether the location may be shown on the map; drives the my-location button. */
    private val locationGranted = MutableLiveData<Boolean?>()

    /**
     * Registered at construction, because activity result launchers must be registered before the
     * fragment is created.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) {
        // The result map is ignored and the permission is rechecked with coarse accepted, so
        // either location permission enables the my-location layer. If the map has not arrived
        // yet, the map callback applies the setting later.
        locationGranted.value = hasLocationPermission(false)
        map?.isMyLocationEnabled = locationGranted.value == true
    }

    /**
     * Keeps only the newest location of each batch on gpsTrackingViewModel. The same object is
     * passed to removeLocationUpdates, which finds the request by this callback.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            gpsTrackingViewModel.lastLocation = result.lastLocation
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.adapter = participantAdapter
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.poiSheet.root).apply {
            state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Buttons that share a listener class are told apart by the index given with this
        // fragment.
        binding.close.setOnClickListener(TrackingMapClickListener(this, 0))
        binding.poiButton.setOnClickListener(TrackingMapClickListener(this, 1))
        binding.start.setOnClickListener(TrackingMapClickListener(this, 2))
        binding.stop.setOnClickListener(TrackingMapClickListener(this, 3))
        binding.forceStopButton.setOnClickListener(TrackingMapClickListener(this, 4))
        binding.myLocation.setOnClickListener(TrackingMapButtonListener(this, 0))
        binding.resume.setOnClickListener(TrackingMapButtonListener(this, 1))
        binding.tracking.setOnClickListener(TrackingMapButtonListener(this, 2))
        binding.favorites.setOnClickListener(TrackingMapActionListener(this, 0))
        binding.findParticipantsButton.setOnClickListener(TrackingMapActionListener(this, 1))
        binding.pause.setOnClickListener(TrackingMapActionListener(this, 2))
        binding.gpsDisabled.setOnClickListener(TrackingMapActionListener(this, 3))
        binding.enableGpsButton.setOnClickListener(TrackingMapActionListener(this, 4))
        binding.trackingNav.setOnItemSelectedListener(TrackingMapCallbacks(this))

        // Every observer here is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed and never reaches a released binding.
        trackingViewModel.trackingTarget.observe(viewLifecycleOwner, FunctionObserver(SelectParticipantLambda(this)))
        trackingViewModel.race.observe(viewLifecycleOwner, RaceTitleObserver(this))
        trackingViewModel.selectedRaceIdState.observe(viewLifecycleOwner, MarkerSelectObserver(this))
        trackingViewModel.hasSelectedRace.observe(viewLifecycleOwner) { PagerVisibilityObserver(this)(it) }
        // A null participant state counts as false.
        trackingViewModel.participantState.observe(viewLifecycleOwner) { FindParticipantsVisibility(this)(it == true) }
        trackingViewModel.poiState.observe(viewLifecycleOwner) { PoiMarkersUpdater(this)(it) }
        trackingViewModel.raceIdFlow.observe(viewLifecycleOwner, RaceObserver(this))
        gpsTrackingViewModel.trackingState.observe(viewLifecycleOwner) { TrackingStateObserver(this)(it) }
        gpsTrackingViewModel.trackingData.observe(viewLifecycleOwner) { TimerStateRenderer(this)(it) }
        gpsTrackingViewModel.hasTrackingData.observe(viewLifecycleOwner) { GpsButtonEnabledObserver(this)(it) }
        // The race shown: the last viewed, else the one shown, else the first; the race list sheet picks another
        trackingViewModel.raceRepository.raceDao.observeRaces().observe(viewLifecycleOwner) { RaceSelectionHandler(this)(it) }
        // These take the results of the race and point lists. A missing race key gives -1L, which
        // is saved as it is, and a missing point key gives null.
        setFragmentResultListener("request_selected_race") { _, result -> trackingViewModel.saveLastViewedRace(result.getLong("key_selected_race", -1L)) }
        setFragmentResultListener("request_selected_poi") { _, result -> trackingViewModel.selectPoi(result.getParcelable("key_selected_poi")) }
        // Races are fetched before passings in one coroutine, and both stop when the view's
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch { trackingViewModel.retrieveRaces(); retrievePassingsCoroutine(trackingViewModel) }

        viewLifecycleOwner.lifecycleScope.launch {
            val mapFragment = binding.map.getFragment<SupportMapFragment>()
            // The map arrives asynchronously, so everything that draws on it, including its two
            // observers, is set up only in this callback.
            mapFragment.getMapAsync { googleMap ->
                map = googleMap
                // The layout has its own myLocation button, so the map's built-in one is turned
                // off.
                googleMap.uiSettings.isMyLocationButtonEnabled = false
                googleMap.setOnMarkerClickListener(TrackingMapCallbacks(this@TrackingMapFragment))
                locationGranted.value = hasLocationPermission(false)
                // The location layer is switched on only with a permission, because the map throws
                // SecurityException without one.
                googleMap.isMyLocationEnabled = locationGranted.value == true
                gpsTrackingViewModel.loopLatLng.observe(viewLifecycleOwner) { MapClickHandler(this@TrackingMapFragment)(it) }
                locationGranted.observe(viewLifecycleOwner) { MyLocationObserver(this@TrackingMapFragment)(it) }
            }
            // Started as a child of this coroutine without waiting for the map, so it is cancelled
            // with the view's lifecycle.
            launch(block = CollectTrackingDataJob(this@TrackingMapFragment))
        }
    }

    override fun onDestroyView() {
        // Location updates end with the view, and the map and the sheet behavior, both tied to the
        // destroyed view, are dropped.
        removeLocationUpdates()
        map = null
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    /**
     * With fine set to true only ACCESS_FINE_LOCATION counts; with false a coarse grant also
     * counts. A user who granted only approximate location gets true for false and false for true.
     */
    fun hasLocationPermission(fine: Boolean): Boolean {
        val context = requireContext()
        val granted = { permission: String ->
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                (!fine && granted(Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Runs [action] when the location permission is granted and, if [requireGps], the GPS is on; otherwise asks
     * for the permission or offers the location settings.
     */
    fun checkGpsAndPermissions(requireGps: Boolean, action: () -> Unit) {
        // The permission is checked before GPS, and the check asks for fine location, so with only
        // coarse granted the permission dialog still shows.
        when {
            !hasLocationPermission(true) -> AlertDialogBuilder(requireActivity()).apply {
                setTitle(R.string.gps_tracking_permission_dialog_title)
                setMessage(R.string.gps_tracking_permission_dialog_message)
                setNegativeButton(R.string.general_cancel)
                setPositiveButton(R.string.general_ok, TrackingMapPermissionListener(this@TrackingMapFragment, 0))
            }.show()

            // When the permission is present, a failed location check offers the settings instead
            // of running the action.
            !LocationChecks.isAvailable(requireContext(), requireGps) -> AlertDialogBuilder(requireActivity()).apply {
                setTitle(R.string.gps_tracking_disabled_dialog_title)
                setMessage(R.string.gps_tracking_disabled_dialog_message)
                setNegativeButton(R.string.general_cancel)
                setPositiveButton(R.string.gps_tracking_open_settings, TrackingMapDialogListener(this@TrackingMapFragment, 0))
            }.show()

            else -> action()
        }
    }

    /** Follows the own position while the tracking waits for its start, so the start area can be checked. */
    fun requestLocationUpdates() {
        // Coarse permission is enough here; without any, no request is made, because the location
        // client would throw SecurityException.
        if (!hasLocationPermission(false)) return
        // Asks for updates about every 5000 ms, delivered on the main looper, so the callback may
        // write to the view model directly.
        LocationServices.getFusedLocationProviderClient(requireContext()).requestLocationUpdates(
            LocationRequest.Builder(5000L).build(),
            locationCallback,
            Looper.getMainLooper(),
        )
    }

    fun removeLocationUpdates() {
        LocationServices.getFusedLocationProviderClient(requireContext()).removeLocationUpdates(locationCallback)
    }

    fun showErrorDialog() {
        AlertDialogBuilder(requireActivity()).apply {
            setTitle(R.string.gps_tracking_error_title)
            setMessage(R.string.gps_tracking_error_message)
            setPositiveButton(R.string.general_ok, null)
        }.show()
    }
}
