/*
 * Shows a searchable, paged list of participants for the race and ranking given in the navigation
 * arguments. onCreate hands those arguments to SearchRankingViewModel, and onViewCreated wires the
 * search bar, pull-to-refresh, back button and pager callbacks to it, then renders its LiveData
 * through the adapter. Tapping a participant hides the keyboard and navigates to the destination
 * built by createMapMarker. Participant events from the activity-scoped MainViewModel redraw the
 * matching visible row.
 */
package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.ext.addOnTextChanged as addSearchQueryListener
import app.ext.observeEvent
import app.ext.viewBinding
import app.ui.hideKeyboard
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentSearchRankingsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import ranking.ParticipantAdapter
import ranking.SearchRankingFragmentArgs

@AndroidEntryPoint
class SearchRankingFragment : Hilt_SearchRankingFragment(R.layout.fragment_search_rankings) {

    val binding by viewBinding(FragmentSearchRankingsBinding::bind, BindingCleaner)
    private val rankingViewModel: SearchRankingViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    private val userStore by lazyNavController()
    private val navArgs by navArgs<SearchRankingFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate, so the arguments reach the view model once per fragment instance
        // rather than on every view recreation.
        rankingViewModel.raceIdLiveData.value = navArgs.raceId
        rankingViewModel.rankingId = navArgs.rankingId
    }

    /**
     * Created as a field, so one adapter outlives view recreation; the tap lambda reads binding
     * only when a row is clicked. The lambdas handle, in order, participant taps, previous-page
     * and next-page requests, and navigation to settings.
     */
    val rankingAdapter = ParticipantAdapter(
        this,
        { participant ->
            hideKeyboard(binding.searchBar.windowToken)
            userStore.navigateSafely(participant.createMapMarker())
        },
        { rankingViewModel.previousPage() },
        { rankingViewModel.nextPage() },
        { userStore.navigate(R.id.action_searchRankingFragment_to_settingsFragment) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.scrollToTopButton.setOnClickListener {
            binding.recycler.scrollToPosition(0)
        }

        binding.searchBar.addSearchQueryListener { query ->
            rankingViewModel.getResultsForQuery(query)
        }

        binding.swipeRefresh.setOnRefreshListener {
            rankingViewModel.refresh()
        }

        binding.arrow.imageTintList = ActiveEvent.primaryColorStateList

        binding.back.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // ranking
        binding.recycler.run {
            // The scroll-to-top button shows only while the list is scrolled away from its top,
            // where the offset is 0.
            setOnScrollChangeListener { _, _, _, _, _ ->
                binding.scrollToTopButton.isVisible =
                    binding.recycler.computeVerticalScrollOffset() > 0
            }

            adapter = rankingAdapter
        }

        // Starts the first load with whatever text the search bar currently holds.
        rankingViewModel.getResultsForQuery(binding.searchBar.text.toString(), true)
        rankingViewModel.isLoading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        rankingViewModel.raceFilterLiveData.observe(viewLifecycleOwner) { raceMeta ->
            binding.searchBar.isVisible = raceMeta.isRankingAvailable
        }
        rankingViewModel.participants.observe(viewLifecycleOwner) { state ->
            binding.swipeRefresh.isRefreshing = rankingViewModel.isLoading.value == true
            // Paging controls follow whether the view model holds a previous or next page URL.
            rankingAdapter.submitParticipants(state, rankingViewModel.previousPageUrl != null, rankingViewModel.nextPageUrl != null)
            // Waits about one frame so the recycler lays out the new items before the scroll
            // offset is read.
            binding.recycler.postDelayed(16) {
                binding.scrollToTopButton.isVisible =
                    binding.recycler.computeVerticalScrollOffset() > 0
            }
        }
        mainViewModel.participantFlow.observeEvent(viewLifecycleOwner) {
            // A null event maps to -1, which matches no holder, and rows without a visible holder
            // are skipped.
            binding.recycler.findViewHolderForItemId(it?.id ?: -1L)?.let { h ->
                rankingAdapter.notifyItemChanged(h.bindingAdapterPosition)
            }
        }
    }
}
