/*
 * Shows the user's saved (favourite) events in a swipe-to-refresh list, with an empty-state view
 * and a pluralised event count. The fragment's view model loads the favourites and publishes them
 * through `events`, `eventsRefreshed` and `pageNumber`, which the fragment observes to fill the
 * adapter, stop the spinner and redraw the count. The activity-scoped MainViewModel, shared with
 * MainActivity, handles favourite toggles and supplies `favoriteCount` for the activity's badge.
 */
package nu.veldezo.event_core.feature.saved_events

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.savedevents.ActionSavedEventsToFilterMapArgs

import com.mylaps.eventapp.westminster.R

import dagger.hilt.android.AndroidEntryPoint

import events.EventsAdapter

import app.ui.lazyNavController

import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.databinding.FragmentSavedEventsBinding
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.event_core.feature.main.MainViewModel

import theme.ThemeAttributes

import app.ext.viewBinding

@AndroidEntryPoint
class SavedEventsFragment : Hilt_SavedEventsFragment(R.layout.fragment_saved_events) {

    private val binding by viewBinding(FragmentSavedEventsBinding::bind)
    private val viewModel: SavedEventsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val navArgs by lazyNavController()

    private lateinit var eventsAdapter: EventsAdapter

    /**
     * Favourites are reloaded every time the fragment resumes, not only when its view is first
     * created.
     */
    override fun onResume() {
        super.onResume()
        viewModel.retrieveFavorites()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Inflate and attach empty view
        layoutInflater.inflate(R.layout.saved_events_empty, binding.emptyStateImageContainer, true)
        binding.emptyStateButton.setOnClickListener { findNavController().navigate(ActionSavedEventsToFilterMapArgs()) }

        // Setup swipe-to-refresh
        with(binding.swipeRefresh) {
            setColorSchemeColors(
                ThemeAttributes.resolveColor(
                    R.attr.colorPrimary,
                    this
                )
            )
            // A pull gesture triggers the same reload, and the spinner stays on until
            // `eventsRefreshed` emits.
            setOnRefreshListener {
                viewModel.retrieveFavorites()
            }
        }

        // The three callbacks handle, in order, opening the detail sheet with the event id,
        // toggling the favourite through the shared view model, and reloading favourites.
        eventsAdapter = EventsAdapter(
            favoritesEnabled = true,
            { event: Event ->
                findNavController().navigate(
                    /* resId = */ R.id.action_global_eventDetailBottomSheetFragment,
                    /* args = */ bundleOf("id" to event.eventId),
                    /* navOptions = */
                    NavOptions.Builder()
                        .setEnterAnim(R.anim.nav_default_enter_anim)
                        .setExitAnim(R.anim.nav_default_exit_anim)
                        .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                        .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                        .build()
                )
            },
            { event: Event ->
                mainViewModel.onFavouriteClicked(requireContext(), event)
            },
            {
                viewModel.retrieveFavorites()
            },
        )

        with(binding.recycler) {
            adapter = eventsAdapter
        }

        // The badge update is posted to the main looper 250 ms later, and `?.` skips it if the
        // fragment has no activity by then.
        mainViewModel.favoriteCount.observe(viewLifecycleOwner) { count ->
            Handler(Looper.getMainLooper()).postDelayed({
                (activity as MainActivity?)?.updateFavoritesCount(count)
            }, 250)
        }

        // Reset swipe-to-refresh after a refresh
        viewModel.eventsRefreshed.observe(viewLifecycleOwner) {
            // Any emission stops the spinner, whatever value it carries.
            binding.swipeRefresh.isRefreshing = false
        }

        viewModel.pageNumber.observe(viewLifecycleOwner) {
            updateEventCountText()
        }

        viewModel.events.observe(viewLifecycleOwner) { events ->
            eventsAdapter.submitList(events)
            updateEventCountText()
        }
    }

    /**
     * Both the `pageNumber` and `events` observers call this.
     */
    private fun updateEventCountText() {
        // Returns early until the first list arrives. With 3 events, both the plural form and the
        // `%d` argument come from 3.
        val count = viewModel.events.value?.size ?: return
        binding.eventsAmount.text = resources.getQuantityString(
            R.plurals.events_count,
            count,
            count
        )
    }
}
