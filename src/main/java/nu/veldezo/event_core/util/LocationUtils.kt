/*
 * Gathers route points near a given index, walking forward or backward and summing SphericalUtil
 * segment lengths until MIN_DISTANCE metres are covered or the path ends. Points are kept by
 * index, so repeated indices collapse into one entry.
 */
package nu.veldezo.event_core.util

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import java.util.TreeMap
import kotlin.math.max
import kotlin.math.min

object LocationUtils {

	/**
	 * Threshold in metres.
	 */
	private const val MIN_DISTANCE = 200

	/**
	 * @param startIndex Index of route which user has passed
	 * @param path List of all latLng's for route
	 * @param direction What direction has user passed direction
	 *
	 * @return List of latLng's which user has passed
	 */
	@JvmStatic
	fun collectPathPoints(
		startIndex: Int,
		path: ArrayList<LatLng>,
		direction: Direction
	): List<LatLng> {
		val resultMap = mutableMapOf<Int, LatLng>()
		var distance = 0.0
		var index = startIndex
		when(direction) {
			Direction.FORWARD -> {
				resultMap[index] = path[index]
				while(index <= path.lastIndex) {
					val startPos = min(index + 1, path.lastIndex)
					val endPos = min(index + 2, path.lastIndex)
					val startLatLng = path[startPos]
					val endLatLng = path[endPos]
					val segmentDistance = SphericalUtil.computeDistanceBetween(startLatLng, endLatLng)
					distance += segmentDistance
					resultMap[startPos] = startLatLng
					resultMap[endPos] = endLatLng
					// For example, startIndex 3 on a 5-point path gives startPos and endPos both
					// 4, which is lastIndex, so indices 3 and 4 are returned.
					if (distance >= MIN_DISTANCE || endPos == path.lastIndex || index == path.lastIndex) {
						break
					} else index++
				}
			}
			Direction.BACKWARD -> {
				while(index > -1) {
					val startPos = max(index - 1, 0)
					val endPos = index
					val startLatLng = path[startPos]
					val endLatLng = path[endPos]
					val segmentDistance = SphericalUtil.computeDistanceBetween(startLatLng, endLatLng)
					distance += segmentDistance
					resultMap[startPos] = startLatLng
					resultMap[endPos] = endLatLng
					// With startIndex 0 both positions are 0, so only path[0] is returned.
					if (distance >= MIN_DISTANCE || startPos == 0 || endPos == 0) {
						break
					} else index--
				}
			}
		}

		// TreeMap orders by index, so backward results also come out in route order.
		return TreeMap(resultMap).values.toList()
	}

	enum class Direction {
		FORWARD, BACKWARD
	}
}
