/*
 * Shows an event's route on a map inside a RecyclerView row and forwards clicks on the row's
 * button to the given listener. The MapView is created and the map requested while the holder is
 * constructed, and Google Maps calls back onMapReady later. Only then is googleMap set: the map is
 * styled, its toolbar is turned off and marker taps are swallowed. onMapReady then draws from
 * markerPositions and timingLoops. updateMarkers does nothing until googleMap is set and there is
 * at least one position. Otherwise it lets MapMarkers.addRoute draw the route, then adds a start
 * circle and a start label and centres the camera on the first position.
 */
package app.ui.event

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.support.MapMarkers
import com.mylaps.eventapp.westminster.databinding.ItemExploreHeaderMapBinding as EventCardBinding
import com.mylaps.eventapp.westminster.databinding.MarkerLabelBinding as RoleTogglesBinding
import app.ui.bindClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import explore.MapHeaderClickListener
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.TimingLoop
import theme.ThemeAttributes

class EventMapHolder(val binding: EventCardBinding, listener: MapHeaderClickListener) :
    RecyclerView.ViewHolder(binding.rootLayout),
    OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs, and updateMarkers returns early while it is null.
     */
    var googleMap: GoogleMap? = null
    /**
     * Read only in onMapReady, so values set here before the map is ready get drawn once it is;
     * updateMarkers does not store its own arguments.
     */
    var timingLoops: List<TimingLoop> = emptyList()
    var markerPositions: List<LatLng> = emptyList()

    // Initialize the MapView.
    init {
        bindClickListener(binding.button, this, listener)

        (binding.image as MapView).apply {
            // A MapView needs onCreate forwarded before getMapAsync; null means there is no saved
            // state to restore.
            onCreate(null)

            // The callback arrives later, so the holder can be bound before googleMap exists.
            getMapAsync(this@EventMapHolder)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        // Initialize Maps for MapView
        val context: Context = itemView.context.applicationContext
        // Initialised before anything else in the callback, so BitmapDescriptorFactory and the
        // style loader can be used in updateMarkers.
        MapsInitializer.initialize(context)

        // Save GoogleMap instance
        googleMap = map

        // Apply the map style
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(itemView.context, R.raw.map_style))

        // Disable the map toolbar
        map.uiSettings.isMapToolbarEnabled = false

        // Consume marker clicks
        map.setOnMarkerClickListener { true }

        // Add timing loops for current markers, this in case markers arrive before the map is ready
        updateMarkers(markerPositions, timingLoops)
    }


    /**
     * Update markers on the map.
     */
    fun updateMarkers(markers: List<LatLng>, timingLoops: List<TimingLoop>) {
        // Prevent NPE's when map is not ready yet
        if (googleMap == null) return

        // No need to do anything when we don't have actual markers
        if (markers.isEmpty()) return

        val context = itemView.context

        // Add markers
        MapMarkers.addRoute(context, googleMap!!, timingLoops, markers) {
            // Add start marker
            markers.firstOrNull()?.let { startPosition ->
                // Add circle marker
                googleMap?.addMarker(MarkerOptions().apply {
                    // The 0.5/0.5 anchor puts the centre of the circle exactly on the start
                    // position.
                    icon(MapMarkers.circleMarker(context, false))
                    position(startPosition)
                    anchor(0.5f, 0.5f)
                })

                // Add label
                googleMap?.addMarker(MarkerOptions().apply {
                    position(startPosition)

                    // The label uses the START icon for the first position only; the other
                    // positions are drawn by MapMarkers.addRoute.
                    val icon = Icon.START
                    val iconGenerator = IconGenerator(context)
                    // A null background drops IconGenerator's default bubble, so only the inflated
                    // layout is drawn.
                    iconGenerator.setBackground(null)
                    val labelBinding = RoleTogglesBinding.inflate(LayoutInflater.from(context)).apply {
                        markerBackground.imageTintList = ActiveEvent.getPrimaryColorStateList()
                        markerIcon.apply {
                            setImageResource(icon.imageRes)
                            // The icon gets the theme's background colour, resolved against the
                            // inflated layout, and sits over a background tinted with the event's
                            // primary colour.
                            imageTintList = ColorStateList.valueOf(ThemeAttributes.resolveColor(R.attr.backgroundColor, asFrameLayout()))
                        }
                    }
                    // A marker takes a bitmap, not a view, so IconGenerator renders this layout
                    // into one in makeIcon below.
                    iconGenerator.setContentView(labelBinding.asFrameLayout())

                    this.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
                    // Anchored at bottom centre, so the label stands above the start circle
                    // instead of covering it.
                    anchor(0.5f, 1f)
                })

                // Move to first marker position
                googleMap?.moveCamera(CameraUpdateFactory.newLatLng(startPosition))
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
