/*
 * Maps a choice of event-list preset to a concrete EventFilter query. Seven fixed presets are
 * singletons, and two are parameterised by a sport or a country code. Callers read the `filter`
 * getter, which switches on the subtype and builds a fresh filter each time. The date-based
 * presets read the clock and the system default zone at that moment, and pass their bounds through
 * `normalize`. `defaults()` supplies the fixed presets in their display order.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.mylaps.eventapp.westminster.R
import app.countries.CountryLookup
import dates.normalize
import app.event.cache.EventFilter
import country.Country
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange

/**
 * Kept intact under code shrinking, since presets are parcelled by class; `title` holds a string
 * resource id, not text.
 */
@Keep
sealed class EventFilterPreset(
    val title: Int
) : Parcelable {

    @Parcelize
    object AllPreset : EventFilterPreset(R.string.event_filter_preset_title_all)

    @Parcelize
    object MonthPreset : EventFilterPreset(R.string.event_filter_preset_title_month)

    @Parcelize
    object RecentPreset : EventFilterPreset(R.string.event_filter_preset_title_recent)

    @Parcelize
    object UpcomingPreset : EventFilterPreset(R.string.event_filter_preset_title_upcoming)

    @Parcelize
    object FinishedPreset : EventFilterPreset(R.string.event_filter_preset_title_finished)

    @Parcelize
    object LivePreset : EventFilterPreset(R.string.event_filter_preset_title_live)

    @Parcelize
    object TodayPreset : EventFilterPreset(R.string.event_filter_preset_title_today)

    @Parcelize
    data class SportPreset(
        val sport: Sport
    ) : EventFilterPreset(
        R.string.event_filter_preset_title_sport
    ) {
        /**
         * Overridden so the text reads "Sport(...)" rather than the data-class default
         * "SportPreset(...)".
         */
        override fun toString(): String {
            return "Sport(sport=$sport)"
        }
    }

    @Parcelize
    data class CountryPreset(
        val country: String
    ) : EventFilterPreset(
        R.string.event_filter_preset_title_country
    ) {
        /**
         * Same shortened form as the sport preset, e.g. "Country(country=NL)" for the code "NL".
         */
        override fun toString(): String {
            return "Country(country=$country)"
        }
    }

    companion object {

        /**
         * Lists only the seven parameterless presets; Sport and Country presets need a value, so
         * callers must build those themselves.
         */
        fun defaults(): List<EventFilterPreset> {
            return buildList {
                add(AllPreset)
                add(RecentPreset)
                add(UpcomingPreset)
                add(FinishedPreset)
                add(LivePreset)
                add(TodayPreset)
                add(MonthPreset)
            }
        }
    }

    /**
     * Computed on every read with no caching, so a filter read before midnight and one read after
     * cover different days. The `when` is exhaustive over the sealed class, so a new subtype will
     * not compile until it gets a branch here.
     */
    val filter: EventFilter get() {
        return when (this) {
            is AllPreset -> {
                EventFilter()
            }
            is MonthPreset -> {
                getCurrentMonthFilter()
            }
            is RecentPreset -> {
                getRecentFilter()
            }
            is UpcomingPreset -> {
                getUpcomingFilter()
            }
            is TodayPreset -> {
                getTodayFilter()
            }
            is FinishedPreset -> {
                getFinishedFilter()
            }
            is LivePreset -> {
                getLiveFilter()
            }
            is SportPreset -> {
                getSportFilter(sport)
            }
            is CountryPreset -> {
                // The stored code is resolved to a Country only when the filter is built.
                getCountryFilter(CountryLookup.findByCode(country))
            }
        }
    }

    private fun getCurrentMonthFilter(): EventFilter {
        val currentMonth = YearMonth.now()
        // The end is the first instant of the next month. For example, in February 2024
        // atEndOfMonth gives 2024-02-29, and plus one day gives 2024-03-01T00:00.
        val start = currentMonth.atDay(1).atStartOfDay(ZoneId.systemDefault()).normalize()
        val end = currentMonth.atEndOfMonth().plusDays(1).atStartOfDay(ZoneId.systemDefault())
            .normalize()

        return EventFilter(
            date = DateRange(start, end)
        )
    }

    private fun getRecentFilter(): EventFilter {
        // Today at midnight also serves as the anchor for the seven-day window.
        val end = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).normalize()
        val start = end.minusDays(7)
        // Stretches the end to the last nanosecond of today. For 2024-05-10 the range runs from
        // 2024-05-03T00:00 to 2024-05-10T23:59:59.999999999.
        val endOfDay = end.with(LocalTime.MAX)

        return EventFilter(
            date = DateRange(start, endOfDay)
        )
    }

    private fun getTodayFilter(): EventFilter {
        val startOfDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).normalize()

        return EventFilter(
            date = DateRange(startOfDay),
            states = listOf(RaceState.BEFORE, RaceState.DURING)
        )
    }

    private fun getUpcomingFilter(): EventFilter {
        // Tomorrow at midnight, so events later today are excluded. For example, at
        // 2024-05-10T15:00 this yields 2024-05-11T00:00.
        val start = ZonedDateTime.now().plusDays(1).with(LocalTime.MIDNIGHT).normalize()

        return EventFilter(
            dateAfter = start,
            states = listOf(RaceState.BEFORE, RaceState.DURING),
            sortDesc = false
        )
    }

    private fun getFinishedFilter(): EventFilter {
        // No date bound; results are ordered newest first by the "date_from" field.
        return EventFilter(
            states = listOf(RaceState.AFTER),
            sortBy = listOf("date_from"),
            sortDesc = true
        )
    }

    private fun getLiveFilter(): EventFilter {
        // Matches by race state alone, with no date bound.
        return EventFilter(
            states = listOf(RaceState.DURING)
        )
    }

    private fun getSportFilter(sport: Sport): EventFilter {
        return EventFilter(
            sports = listOf(sport)
        )
    }

    private fun getCountryFilter(country: Country): EventFilter {
        return EventFilter(
            country = country
        )
    }
}
