/*
 * Runs a participant search screen: typed text goes to the search view model's query input,
 * pull-to-refresh reloads with the current text, and the view model's loading flag and participant
 * list feed one list adapter. The adapter's click and load-more handlers and the refresh helper
 * receive this fragment so they can act on it. Observers use the view lifecycle, so they stop when
 * the view is destroyed even if the fragment remains.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import app.ext.observeEvent
import app.ext.addOnTextChanged as onTextChanged
import app.ext.viewBinding
import nu.veldezo.event_core.databinding.FragmentSearchParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.participants.ParticipantListAdapter
import app.participants.SearchParticipantClick
import app.participants.SearchParticipantsLoadMore
import app.participants.SearchParticipantsRefreshing
import app.ui.lazyNavController

class SearchParticipantsFragment : Hilt_SearchParticipantsFragment(R.layout.fragment_search_participants) {

    /**
     * The trailing block clears the recycler's scroll listener and adapter, both of which refer
     * back to this fragment.
     */
    val binding by viewBinding(FragmentSearchParticipantsBinding::bind) {
        recycler.setOnScrollChangeListener(null)
        recycler.adapter = null
    }
    val participantsViewModel by viewModels<SearchParticipantsViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    val navigator = lazyNavController()

    /**
     * Built with the fragment rather than the view, so the same adapter and its items are
     * reattached to each new recycler.
     */
    val participantsAdapter = ParticipantListAdapter(
        lifecycleOwner = this,
        showEventName = true,
        onClick = SearchParticipantClick(this),
        onLoadMore = SearchParticipantsLoadMore(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This instance is created but never used
        ParticipantListAdapter(
            lifecycleOwner = this,
            showEventName = true,
            onLoadMore = { },
        )
        binding.back.setOnClickListener { findNavController().navigateUp() }

        binding.arrow.imageTintList = ActiveEvent.getPrimaryColorStateList()
        binding.scrollToTopButton.setOnClickListener {
            binding.recycler.smoothScrollToPosition(0)
        }
        binding.searchBar.onTextChanged {
            participantsViewModel.queryInput.value = it
        }
        binding.swipeRefresh.setOnRefreshListener {
            // If the search text is null, no reload starts.
            binding.searchBar.text?.toString()?.let {
                participantsViewModel.loadParticipants(
                    it,
                    true
                )
            }
        }
        // canScrollVertically(-1) is false only at the top, so the button shows once the user
        // scrolls down. Visibility is written only when it must change.
        binding.recycler.setOnScrollChangeListener { v, _, _, _, _ ->
            val isAtTop = !v.canScrollVertically(-1)

            if (isAtTop && binding.scrollToTopButton.isVisible) {
                binding.scrollToTopButton.isVisible = false
            } else if (!isAtTop && !binding.scrollToTopButton.isVisible) {
                binding.scrollToTopButton.isVisible = true
            }
        }

        binding.recycler.apply {
            adapter = participantsAdapter
        }

        participantsViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            participantsAdapter.loading = isLoading
            // One loading flag drives both the adapter's loading row and the swipe-refresh state.
            SearchParticipantsRefreshing(this@SearchParticipantsFragment)(isLoading)
        }

        participantsViewModel.participants.observe(viewLifecycleOwner) { participants ->
            participantsAdapter.items = participants
        }

        mainViewModel.participantFlow.observeEvent(viewLifecycleOwner) { }
    }
}
