package nu.veldezo.event_core.data.model

import m9.f

enum class FilterType {
  @f(name = "text_input")
  TEXT_INPUT,

  @f(name = "text_picker")
  TEXT_PICKER,

  @f(name = "date_picker")
  DATE_PICKER,

  @f(name = "date_sheet")
  DATE_SHEET,

  @f(name = "button")
  BUTTON,

  @f(name = "toggle")
  TOGGLE,

  @f(name = "slider")
  SLIDER,

  @f(name = "range_slider")
  RANGE_SLIDER
}
