package nu.veldezo.event_core.data.model

import m9.f

enum class FilterScreenType {
  @f(name = "locations")
  LOCATIONS
}
