/*
 * Filter screen kinds; JSON spells LOCATIONS as "locations", while Parcels use the constant name.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

enum class FilterScreenType {
  @Json(name = "locations")
  LOCATIONS
}
