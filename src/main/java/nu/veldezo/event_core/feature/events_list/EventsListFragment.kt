/*
 * Shows the event list with a row of filter presets above it and pull-to-refresh around it. It
 * reads everything from EventsListViewModel through three LiveData streams: refreshing drives the
 * spinner, uiState fills the presets and eventList fills the events. Taps go back to the view
 * model through selectPreset, or navigate to the tapped event. Reaching the end of the list asks
 * the view model for the next page through its pagination links.
 */
package nu.veldezo.event_core.feature.events_list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import theme.resolveColor as resolveThemeAttribute
import app.ext.viewBinding
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.mylaps.eventapp.westminster.R
import zallevik.ui.FilterPresetAdapter
import zallevik.ui.SpacingItemDecoration
import events.EventsAdapter
import events.EventsListToTimelineAction as EventsListToEventAction
import events.retrieveNextPage
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentEventsListBinding

class EventsListFragment : Hilt_EventsListFragment(R.layout.fragment_events_list) {
    /**
     * The block given to viewBinding sets both adapters to null; the adapters are fragment fields
     * and are attached again in each onViewCreated.
     */
    private val binding by viewBinding(FragmentEventsListBinding::bind) {
        filterPresets.adapter = null
        recycler.adapter = null
    }
    private val viewModel by viewModels<EventsListViewModel>()
    private val navigator = lazyNavController()

    private val filterPresetAdapter = FilterPresetAdapter { viewModel.selectPreset(it) }
    private val eventAdapter = EventsAdapter(false, onClick = {
        viewModel.analytics.sender.track(
            TrackedEvent(
                name = "event_overview_click_event",
                params = EventParams.DefaultEvent(it.eventId)

            ))
        navigator.value.navigateSafely(EventsListToEventAction(it.eventId))
    }) {
        // Load the next page when the end of the list is reached
        viewModel.pagination?.links?.next?.let {
            // This runs in the view model's scope, so the page request is not tied to the
            // fragment's scope; nothing loads when pagination or its next link is null.
            viewModel.viewModelScope.launch { viewModel.retrieveNextPage(it) }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.analytics.sender.track(TrackedEvent(name = "event_overview_view", params = EventParams.EmptyEvent.EMPTY))
        // Colours the spinner with the theme's colorPrimary as resolved from the swipeRefresh
        // view's context.
        binding.swipeRefresh.setColorSchemeColors(resolveThemeAttribute(R.attr.colorPrimary, binding.swipeRefresh))
        binding.swipeRefresh.setOnRefreshListener {
            // The listener only starts refresh(); the spinner is switched off by the refreshing
            // observer below, not here.
            lifecycleScope.launch {
                viewModel.refresh()
            }
        }

        binding.filterPresets.addItemDecoration(SpacingItemDecoration())
        binding.filterPresets.adapter = filterPresetAdapter

        binding.recycler.adapter = eventAdapter

        viewModel.refreshing.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        viewModel.uiState.observe(viewLifecycleOwner) {
            filterPresetAdapter.submitList(it)
        }
        viewModel.eventList.observe(viewLifecycleOwner) {
            // The second argument is true only while the current pagination has a next link, read
            // at the moment the list emits.
            eventAdapter.submitEvents(it, viewModel.pagination?.links?.next != null)
        }
    }
}
