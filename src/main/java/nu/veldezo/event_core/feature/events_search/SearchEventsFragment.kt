/*
 * Shows a searchable, refreshable list of events. Text typed in the search bar goes to
 * SearchEventsViewModel.searchQuery, and that view model's exposedEvents list is handed to an
 * EventsAdapter. Taps on items go to the activity-scoped MainViewModel to open an event or toggle
 * a favourite, and any eventFlow emission there triggers a reload. The adapter lives in a nullable
 * field that the binding's cleanup block clears.
 */
package nu.veldezo.event_core.feature.events_search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ext.addOnTextChanged as addTextWatcher
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import events.EventsAdapter
import nu.veldezo.event_core.databinding.FragmentSearchEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

class SearchEventsFragment : Hilt_SearchEventsFragment(R.layout.fragment_search_events) {

    /**
     * The block given to viewBinding clears both the adapter field and the recycler's adapter, so
     * neither keeps a reference to it from this binding.
     */
    private val binding by viewBinding(FragmentSearchEventsBinding::bind) {
        adapter = null
        recycler.adapter = null
    }

    private val searchViewModel: SearchEventsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val navigationHelper by lazyNavController()
    private var adapter: EventsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener {
            navigationHelper.popBackStack()
        }
        binding.scrollToTopButton.setOnClickListener {
            binding.recycler.scrollToPosition(0)
        }

        // Every text change is written to searchQuery, and the view model decides whether to
        // search, reload or only cancel.
        binding.searchBarInput.addTextWatcher {
            searchViewModel.searchQuery.value = it
        }
        // Focus goes to the search bar first so the keyboard forced open next types into it.
        binding.searchBarInput.requestFocus()
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0,
        )

        // Pull-to-refresh calls loadEvents, which fetches all events and ignores any text in the
        // search bar.
        binding.swipeRefresh.setOnRefreshListener {
            searchViewModel.loadEvents()
        }
        // onLoadNext goes through loadEvents as well, so it takes the same reload path as
        // pull-to-refresh.
        adapter = EventsAdapter(
            true,
            onClick = { event -> mainViewModel.openEvent(event) },
            onLoadNext = { searchViewModel.loadEvents() },
            onItemClick = { event -> mainViewModel.toggleFavourite(event) }
        )

        // canScrollVertically(-1) is true only when the list is scrolled away from the top, so the
        // scroll-to-top button is hidden at position 0.
        binding.recycler.setOnScrollChangeListener { _, _, _, _, _ ->
            binding.scrollToTopButton.isVisible = binding.recycler.canScrollVertically(-1)
        }
        binding.recycler.adapter = adapter

        // Any value emitted by MainViewModel's eventFlow reloads the full event list.
        mainViewModel.eventFlow.observe(viewLifecycleOwner) { searchViewModel.loadEvents() }
        searchViewModel.isLoading.observe(viewLifecycleOwner) { binding.swipeRefresh.isRefreshing = it }
        searchViewModel.exposedEvents.observe(viewLifecycleOwner) { adapter?.submitList(it) }
    }
}
