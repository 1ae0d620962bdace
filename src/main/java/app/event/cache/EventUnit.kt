package app.event.cache

import androidx.annotation.StringRes

data class EventUnit(
    val type: UnitType,
    @StringRes val nameRes: Int
)
