/*
 * Redraws the tracking map's points of interest each time new PoiData arrives, and opens or closes
 * the sheet for the active point. Each call retints the POI button, removes and rebuilds every
 * marker in the view model's marker list, and clears the lifecycle owner's location observers. If
 * there is an active POI, it starts location tracking, observes it to update that POI's sheet,
 * expands the sheet and moves the camera to it.
 */
package app.tracking

import android.content.res.ColorStateList
import android.location.Location
import android.view.LayoutInflater
import android.widget.ImageView
import eventapp.ActiveEvent
import app.location.LocationTracker
import theme.ThemeAttributes
import app.ui.binding.RoleTogglesBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.ui.IconGenerator
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment
import nu.veldezo.event_core.feature.tracking.FunctionObserver

/**
 * Callback for updating POI markers on the map when POI data changes.
 * Also shows the bottom sheet of the active POI, or hides it when there is none.
 */
class PoiMarkersUpdater(private val fragment: TrackingMapFragment) : (PoiData) -> Unit {
    override fun invoke(poiData: PoiData) {
        val binding = fragment.binding

        // The button shows the event's primary color while POIs are visible, and the theme's
        // colorOnBackground while they are hidden.
        binding.poiButton.imageTintList = when {
            poiData.visible -> 
                ActiveEvent.getPrimaryColorStateList()
            else -> 
                ColorStateList.valueOf(
                    ThemeAttributes.resolveColor(
                        R.attr.colorOnBackground,
                        binding.poiButton
                    )
                )
        }

        // The marker list lives in the view model and outlasts this call, so old markers are taken
        // off the map and dropped before new ones are added.
        fragment.trackingViewModel.poiMarkers.let { markers ->
            markers.forEach { it.remove() }
            markers.clear()

            val activePoi = poiData.activePoi

            // With no active POI, activePoi?.latLng is null, so isActive is false for every POI.
            poiData.pois.forEach { poi ->
                val isActive = poi.latLng == activePoi?.latLng

                fragment.map?.addMarker(
                    MarkerOptions().apply {
                        position(poi.latLng)

                        // The active marker's zIndex of 10 keeps it drawn above the others at 2
                        // where they overlap.
                        zIndex(
                            when {
                                isActive -> 
                                    10f
                                else -> 
                                    2f
                            }
                        )

                        val markerContext = fragment.requireContext()
                        // With a null background, the generated bitmap holds only the inflated pin
                        // view.
                        val iconGenerator = IconGenerator(markerContext).also {
                            it.setBackground(null)
                        }

                        val markerIconBinding = RoleTogglesBinding.inflate(LayoutInflater.from(markerContext))

                        val activeBackgroundColor = ColorStateList.valueOf(
                            ThemeAttributes.resolveColor(
                                R.attr.backgroundColor,
                                markerIconBinding.root
                            )
                        )

                        val primaryColor = ActiveEvent.getPrimaryColorStateList()

                        // The pin and its icon use the same two colors, swapped for the active
                        // marker.
                        val iconBackgroundColor = when {
                            isActive -> 
                                activeBackgroundColor
                            else -> 
                                primaryColor
                        }

                        // Active markers swap the pin and icon colors
                        val iconTintColor = when {
                            isActive -> 
                                primaryColor
                            else -> 
                                activeBackgroundColor
                        }

                        (markerIconBinding.pin as ImageView).imageTintList = iconBackgroundColor

                        (markerIconBinding.icon as ImageView).apply {
                            // A POI without an icon keeps whatever image the inflated layout
                            // provides.
                            poi.icon?.let { 
                                setImageResource(it.imageRes) 
                            }

                            imageTintList = iconTintColor
                        }

                        iconGenerator.setContentView(markerIconBinding.root)

                        icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))

                        // Anchoring at the bottom centre puts the tip of the pin on the POI's
                        // position.
                        anchor(0.5f, 1f)

                        // The active POI stays visible even when POIs are toggled off.
                        visible(
                            poiData.visible 
                                || isActive
                        )
                    }
                )?.let { marker ->
                    marker.tag = poi
                    // Only markers the map actually created are kept, each tagged with its POI.
                    fragment.trackingViewModel.poiMarkers.add(marker)
                }
            }

            // The distance follows the active POI only: the observer of a previous one goes
            LocationTracker.location.removeObservers(fragment.viewLifecycleOwner)
            if (activePoi == null) {
                // With no active POI the sheet is hidden and no location observer is added again.
                fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                fragment.context?.let { context ->
                    fragment.binding.poiSheet.title.text = activePoi.name

                    LocationTracker.start(context, 10_000L)
                    // Each location update creates a new PoiLocationUpdater for this active POI
                    // and applies it to the update.
                    LocationTracker.location.observe(
                        fragment.viewLifecycleOwner, 
                        FunctionObserver { PoiLocationUpdater(fragment, activePoi, context as FragmentContextWrapper)(it as Location) }
                    )

                    fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED

                    fragment.trackingViewModel.highlightMarker(null)

                    // The camera only pans to the POI, keeping the current zoom.
                    fragment.map?.animateCamera(CameraUpdateFactory.newLatLng(activePoi.latLng))
                }
            }
        }
    }
}
