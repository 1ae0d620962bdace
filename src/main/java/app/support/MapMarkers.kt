/*
 * Draws an event's course on a GoogleMap: one marker per visible timing loop, the route polyline
 * and, optionally, a camera move that fits the route. Split icons are loaded from a drawable,
 * while start, finish and sport icons are layouts rendered to bitmaps by IconGenerator. These are
 * tinted with ActiveEvent's primary or secondary color or with the sport's color. drawTimelines
 * clears the map first, so each call replaces what was drawn before; addRoute and circleMarker
 * wrap it and the split icon.
 */
package app.support

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.drawable.toBitmap
import app.ext.dpToPx
import app.ext.onLayoutChanged as onSized
import theme.ThemeAttributes
import app.ui.binding.BackgroundImageBinding
import app.ui.binding.MarkerSportBinding
import app.ui.binding.MarkerStartBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.Sport
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.event_core.data.model.TimingLoopType

object MapMarkers {

    /**
     * Creates the marker icon for a split [TimingLoop].
     */
    private fun createSplitMarker(context: Context, inverted: Boolean): BitmapDescriptor? {

        // The only difference the flag makes is picking the light drawable.
        val markerRes =
            if (inverted) R.drawable.ic_marker_split_light else R.drawable.ic_marker_split

        // Yields null when the drawable can't be loaded, and that null is returned to the caller.
        val markerDrawable = AppCompatResources.getDrawable(context, markerRes)?.let {
            it.toBitmap()
        }

        return markerDrawable?.let {
            BitmapDescriptorFactory.fromBitmap(
                it
            )
        }
    }

    /**
     * Creates the marker icon for a sport: the sport icon on a pin tinted in the sport color,
     * or the other way around when [inverted].
     */
    fun createSportMarker(context: Context, sport: Sport, inverted: Boolean): BitmapDescriptor {
        // IconGenerator renders the inflated view into a bitmap; setBackground(null) removes its
        // default background so only the layout is drawn.
        return IconGenerator(context).apply {
            setBackground(null)
            // The view is inflated without a parent because it is only rendered to a bitmap, never
            // attached.
            val view = LayoutInflater.from(context).inflate(R.layout.marker_sport, null, false)

            val binding = MarkerSportBinding.bind(view)

            val color = sport.getColor(context)
            binding.icon.setImageResource(sport.iconRes)

            // Not inverted: the pin takes the sport color and the icon the theme background color.
            // Inverted swaps the two, with the theme color resolved against binding.root.
            if (!inverted) {
                binding.root.backgroundTintList = ColorStateList.valueOf(color)
                binding.icon.imageTintList = ColorStateList.valueOf(
                    ThemeAttributes.resolveColor(R.attr.backgroundColor, binding.root)
                )
            } else {
                binding.root.backgroundTintList = ColorStateList.valueOf(
                    ThemeAttributes.resolveColor(R.attr.backgroundColor, binding.root)
                )
                binding.icon.imageTintList = ColorStateList.valueOf(color)
            }

            setContentView(binding.root)
        }.makeIcon().let { BitmapDescriptorFactory.fromBitmap(it) }
    }

    /**
     * Creates the marker icon for a start [TimingLoop].
     */
    private fun createStartMarker(context: Context, forceLightTheme: Boolean): BitmapDescriptor {

        // Wrapping in EventTheme_Light makes the inflated layout resolve its theme attributes from
        // the light theme, whatever the context's own theme is.
        val themedContext = if (forceLightTheme)
            ContextThemeWrapper(context, R.style.EventTheme_Light)
        else
            context

        return IconGenerator(themedContext).apply {
            setBackground(null)
            val view = LayoutInflater.from(themedContext).inflate(R.layout.marker_start, null, false)

            val binding = MarkerStartBinding.bind(view)
            // Start markers use the event's primary color; finish markers use the secondary color.
            binding.background.imageTintList =
                ActiveEvent.primaryColorStateList

            setContentView(view)

        }.makeIcon().let { BitmapDescriptorFactory.fromBitmap(it) }
    }

    /**
     * Creates the marker icon for a finish [TimingLoop].
     */
    private fun createStopMarker(context: Context, forceLightTheme: Boolean): BitmapDescriptor {

        val themedContext = if (forceLightTheme)
            ContextThemeWrapper(context, R.style.EventTheme_Light)
        else
            context

        return IconGenerator(themedContext).apply {
            setBackground(null)
            val view = LayoutInflater.from(themedContext).inflate(R.layout.marker_stop, null, false)

            val binding = BackgroundImageBinding.bind(view)
            (binding.background as ImageView).imageTintList =
                ActiveEvent.secondaryColorStateList

            setContentView(view)

        }.makeIcon().let { BitmapDescriptorFactory.fromBitmap(it) }
    }

    /**
     * Draws the visible timing loops and the route path, and optionally fits the camera to the path.
     */
    fun drawTimelines(
        context: Context,
        googleMap: GoogleMap?,
        timeLines: List<TimingLoop>,
        path: List<LatLng>,
        cameraPathPaddingDp: Int = 24,
        mapContainer: ViewGroup? = null,
        fitCamera: Boolean = true,
        movePositionAnimated: Boolean = false,
        invertedTheme: Boolean = false,
        onMapReady: (() -> Unit)? = null
    ) {
        // Clearing removes every marker and polyline already on the map, so repeated calls redraw
        // from scratch instead of stacking. With a null map every map call below does nothing, but
        // onMapReady still runs.
        googleMap?.clear()

        // Hidden loops get no marker.
        val markers = timeLines.filterNot {
            it.isHidden
        }

        // Each marker is centred on the loop's coordinates (anchor 0.5, 0.5). It sits at zIndex
        // -9, above the route line at -10, and carries its TimingLoop as tag so it can be read
        // back from the marker.
        markers.forEach { timingPath ->
            googleMap
                ?.addMarker(
                    MarkerOptions()
                        .icon(
                            when (timingPath.type) {
                                // invertedTheme goes in as forceLightTheme for start and finish
                                // markers and as inverted for split markers.
                                TimingLoopType.START -> {
                                    createStartMarker(context, invertedTheme)
                                }
                                TimingLoopType.SPLIT -> {
                                    createSplitMarker(context, invertedTheme)
                                }
                                TimingLoopType.FINISH -> {
                                    createStopMarker(context, invertedTheme)
                                }
                            }
                        )
                        .position(LatLng(timingPath.latitude, timingPath.longitude))
                        .anchor(0.5f, 0.5f)
                        .zIndex(-9f)
                        .title(timingPath.name)
                )
                ?.tag = timingPath
        }

        // An empty path draws no line and never moves the camera, even when fitCamera is true.
        if (path.isNotEmpty()) {
            googleMap?.addPolyline(
                PolylineOptions()
                    .width(dpToPx(3).toFloat())
                    .color(ActiveEvent.secondaryColor)
                    .addAll(path)
                    .zIndex(-10f)
            )

            if (fitCamera) {
                // The display size is the fallback viewport when no container is given or the
                // container reports a non-positive size.
                val width = context.resources.displayMetrics.widthPixels
                val height = context.resources.displayMetrics.heightPixels

                if (mapContainer != null) {
                    // Fitting waits for the container's size callback. For example, a 1080x600
                    // container fits the path to that area, while 0x0 falls back to the display
                    // size.
                    mapContainer.onSized { _, innerWidth, innerHeight ->
                        if (innerWidth > 0 && innerHeight > 0) {
                            fitCameraToPath(
                                width = innerWidth,
                                height = innerHeight,
                                paddingDp = cameraPathPaddingDp,
                                googleMap = googleMap,
                                path = path,
                                movePositionAnimated = movePositionAnimated
                            )
                        } else {
                            fitCameraToPath(
                                width = width,
                                height = height,
                                paddingDp = cameraPathPaddingDp,
                                googleMap = googleMap,
                                path = path,
                                movePositionAnimated = movePositionAnimated
                            )
                        }
                    }
                } else {
                    fitCameraToPath(
                        width = width,
                        height = height,
                        paddingDp = cameraPathPaddingDp,
                        googleMap = googleMap,
                        path = path,
                        movePositionAnimated = movePositionAnimated
                    )
                }
            }
        }

        // This runs right after the drawing calls are issued and does not wait for the onSized
        // callback, so the camera may not be fitted yet.
        onMapReady?.invoke()
    }

    /**
     * Draws a route: its visible timing loops and its [path], the camera fitted to the path; then runs [onDrawn].
     */
    fun addRoute(context: Context, googleMap: GoogleMap, timeLines: List<TimingLoop>, path: List<LatLng>, onDrawn: () -> Unit) =
        drawTimelines(context, googleMap, timeLines, path, onMapReady = onDrawn)

    /**
     * The round marker of a point on a route (the split loop's circle).
     */
    fun circleMarker(context: Context, inverted: Boolean): BitmapDescriptor? = createSplitMarker(context, inverted)

    /**
     * Passing explicit width and height to newLatLngBounds lets the update be built before the map
     * view has been laid out.
     */
    private fun fitCameraToPath(
        width: Int,
        height: Int,
        paddingDp: Int, googleMap:
        GoogleMap?,
        path: List<LatLng>,
        movePositionAnimated: Boolean
    ) {
        // LatLngBounds.Builder.build throws IllegalStateException when no points were included, so
        // an empty path is skipped here as well.
        path
            .takeIf { it.isNotEmpty() }?.run {
                LatLngBounds.Builder()
                    .apply {
                        path.forEach {
                            include(it)
                        }
                    }.build()
            }?.let { bounds ->
                val padding = dpToPx(paddingDp)

                // The padding is converted from dp to pixels with dpToPx, and the bounds are
                // fitted inside the width x height box less that padding on each side.
                CameraUpdateFactory.newLatLngBounds(
                    bounds, width, height, padding
                ).let {
                    // animateCamera moves smoothly to the new view; moveCamera jumps at once.
                    if (movePositionAnimated)
                        googleMap?.animateCamera(it)
                    else
                        googleMap?.moveCamera(it)
                }
            }
    }
}
