/*
 * Filter control kinds, each read from and written to JSON by Moshi under the snake_case name in
 * its @Json annotation.
 */
package nu.veldezo.event_core.data.model

import com.squareup.moshi.Json

/**
 * Moshi's default enum adapter rejects a JSON string that matches none of these names.
 */
enum class FilterType {
  @Json(name = "text_input")
  TEXT_INPUT,

  @Json(name = "text_picker")
  TEXT_PICKER,

  @Json(name = "date_picker")
  DATE_PICKER,

  @Json(name = "date_sheet")
  DATE_SHEET,

  @Json(name = "button")
  BUTTON,

  @Json(name = "toggle")
  TOGGLE,

  @Json(name = "slider")
  SLIDER,

  @Json(name = "range_slider")
  RANGE_SLIDER
}
