/*
 * Describes a named point of interest with an optional icon and coordinates. It can be parcelled
 * on Android and is mapped to JSON through a Moshi-generated adapter. The companion's
 * formatDistance extension measures the great-circle distance from the point to a given position
 * and turns it into a localized, bucketed string in the unit set in AppPreferences.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.mylaps.eventapp.westminster.R
import extensions.formatDistance
import com.google.maps.android.SphericalUtil
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import app.preferences.AppPreferences
import kotlin.math.roundToInt

@JsonClass(generateAdapter = true)
@Suppress("unused")
@Parcelize
data class Poi(
    val name: String,
    val icon: Icon?,
    val address: String,
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    /**
     * Built anew on each access from the two stored fields; as a body property it plays no part in
     * equals, hashCode or the parcel.
     */
    val latLng get() = LatLng(latitude, longitude)

    companion object {

        // Distances are bucketed by their rounded value. Short ones collapse to a fixed close
        // label, mid-range ones print their exact amount, further ones go through the Double
        // formatDistance extension, and anything past the top bucket shows a fixed far label.
        fun Poi.formatDistance(context: Context, latLng: LatLng): String {
            // Read once so that the conversion and the bucket choice below both use the same unit.
            val unitDistance = AppPreferences.unitDistance
            // Central angle between both points times the mean Earth radius in meters
            val distanceInMeters = SphericalUtil.computeDistanceBetween(this.latLng, latLng)
            // In MILES mode meters are scaled by 3.2808 so the buckets below compare against the
            // amounts printed with general_amount_feet; e.g. 400 m becomes 1312.32, which rounds
            // to 1312 and is printed as 1312.
            val distance = when (unitDistance) {
                UnitDistance.KILOMETERS -> distanceInMeters.toDouble()
                UnitDistance.MILES -> distanceInMeters * 3.2808
            }

            return when (unitDistance) {
                UnitDistance.KILOMETERS -> {
                    // E.g. 1500 m rounds to 1500 and falls in 1001..2000, so the Double extension
                    // formats it with the meter threshold; 8 m shows the close label built around
                    // 10.
                    when (distance.roundToInt()) {
                        in 0..10 -> context.getString(
                            R.string.tracking_poi_distance_close,
                            context.getString(R.string.general_amount_meters, 10)
                        )

                        in 11..1000 -> context.getString(
                            R.string.general_amount_meters, distance.toInt()
                        )

                        in 1001..2000 -> distance.formatDistance(
                            context, withMeterThreshold = true, unitDistance = unitDistance
                        )

                        else -> context.getString(
                            R.string.tracking_poi_distance_far, 2000.0.formatDistance(
                                context, withMeterThreshold = true, unitDistance = unitDistance
                            )
                        )
                    }
                }

                UnitDistance.MILES -> {
                    // The 5281..10560 bucket divides by 3.2808 to hand meters back to
                    // formatDistance; e.g. 2000 m gives 6561.6, which rounds to 6562 and is
                    // formatted from 2000.0 again.
                    when (distance.roundToInt()) {
                        in 0..30 -> context.getString(
                            R.string.tracking_poi_distance_close,
                            context.getString(R.string.general_amount_feet, 30)
                        )

                        in 31..5280 -> context.getString(
                            R.string.general_amount_feet, distance.toInt()
                        )

                        in 5281..10560 -> (distance / 3.2808).formatDistance(
                            context, withMeterThreshold = true, unitDistance = unitDistance
                        )

                        else -> context.getString(
                            R.string.tracking_poi_distance_far, 3218.727139722019.formatDistance(
                                context, withMeterThreshold = true, unitDistance = unitDistance
                            )
                        )
                    }
                }
            }
        }
    }
}
