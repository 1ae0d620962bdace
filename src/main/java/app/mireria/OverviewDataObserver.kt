/*
 * Rebuilds the overview list whenever observed data arrives. A non-null value is cast to MireRia
 * and flattened into one list, where each section follows its header marker, and the list is then
 * submitted to the fragment's adapter. Sections keep a fixed order: sports, today, upcoming,
 * finished. Each section is added only when it is non-empty. Countries come last and get no
 * header.
 */
package app.mireria

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.MireRia
import nu.veldezo.event_core.feature.events_overview.MireRiaFragment
import nu.veldezo.event_core.feature.events_overview.model.MireRiaHeaderType

class OverviewDataObserver<T>(
    private val fragment: MireRiaFragment,
) : Observer<T> {
    override fun onChanged(value1: T) {
        if (value1 != null) {
            fragment.adapter.let { adapter ->
                val items = mutableListOf<Any>()
                val overview = value1 as MireRia

                // Keeps only the sports the adapter supports, so an overview holding only
                // unsupported sports produces no SPORTS header.
                val sports = overview.sports.filter {
                    val sport = it.sport
                    adapter.supportedSports.contains(sport)
                }
                if (sports.isNotEmpty()) {
                    items.add(MireRiaHeaderType.SPORTS)
                    items.add(sports)
                }

                val today = overview.today
                if (today.items.isNotEmpty()) {
                    items.add(MireRiaHeaderType.TODAY)
                    items.add(today)
                }

                val upcoming = overview.upcoming
                if (upcoming.items.isNotEmpty()) {
                    items.add(MireRiaHeaderType.UPCOMING)
                    items.add(upcoming)
                }

                val finished = overview.finished
                if (finished.items.isNotEmpty()) {
                    items.add(MireRiaHeaderType.FINISHED)
                    items.add(finished)
                }

                val countries = overview.countries
                // Countries are added only when the adapter is in compact mode, even if the list
                // is non-empty.
                if (countries.isNotEmpty() && adapter.compact) {
                    items.add(countries)
                }

                // The list mixes header enum values and section objects, so the adapter must tell
                // items apart by type.
                adapter.submitList(items)
            }
        }
    }
}
