package nu.veldezo.event_core.feature.ranking

import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ext.observeEvent
import app.ext.observeFlow
import app.ext.viewBinding
import app.preferences.AppPreferences
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * Shows the rankings list and their results
 */
@AndroidEntryPoint
class RankingListFragment : Hilt_RankingListFragment(R.layout.fragment_ranking_list) {
    val binding by viewBinding(FragmentRankingListBinding::bind) {
        rankingRecycler.adapter = null
        resultsRecycler.setOnScrollChangeListener(null)
        resultsRecycler.adapter = null
    }

    val rankingViewModel by viewModels<RankingViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    val rankingAdapter = HorizontalRankingAdapter {
        if (it.id != rankingViewModel.selectedRaceId.value) {
            AppPreferences.lastViewedRanking = it.id
            rankingViewModel.selectedRaceId.value = it.id
        }
    }
    val resultsAdapter = ParticipantAdapter(
        fragment = this,
        onParticipantClick = {
            rankingViewModel.analyticsTracker.track(
                TrackedEvent("rankings_click_participant", EventParams.Participant(it.id))
            )

            navController.navigateSafely(it.indicator)
        },
        onLoadPrevious = {
            rankingViewModel.previousUrl?.let { rankingViewModel.loadPrevious(it) }
        },
        onLoadNext = {
            rankingViewModel.nextUrl?.let { rankingViewModel.loadNext(it) }
        },
        onRetry = {
            navController.navigate(R.id.action_ranking_list_to_settingsFragment)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setFragmentResultListener("request_selected_race") { _, bundle ->
            val selectedId = bundle.getLong("key_selected_race", -1L)

            // Store as last viewed ranking race
            AppPreferences.defaultPreferences.edit {
                putLong("last_viewed_ranking_race", selectedId)
            }

            // Clear the last viewed ranking
            AppPreferences.lastViewedRanking = null

            rankingViewModel.loadRace(selectedId)
            rankingViewModel.selectRace(selectedId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        rankingViewModel.analyticsTracker.track(TrackedEvent("rankings_view", EventParams.General()))

        appBarLayout.layoutTransition.setAnimateParentHierarchy(false)

        raceContainer.setOnClickListener {}

        dropdownArrow.imageTintList = ActiveEvent.getPrimaryColorStateList()
        filterButton.imageTintList = ActiveEvent.getPrimaryColorStateList()
        filterButton.setOnClickListener {}

        searchButton.imageTintList = ActiveEvent.getPrimaryColorStateList()
        searchButton.setOnClickListener {}

        infoButton.setOnClickListener {}

        swipeRefresh.setOnRefreshListener { rankingViewModel.refresh() }

        arrow.imageTintList = ActiveEvent.getPrimaryColorStateList()
        scrollToTopButton.setOnClickListener { resultsRecycler.smoothScrollToPosition(0) }

        // All rankings list
        rankingRecycler.adapter = rankingAdapter

        // Ranking results for selected ranking
        recyclerContainer.layoutTransition.setAnimateParentHierarchy(false)
        resultsRecycler.setOnScrollChangeListener { _, _, _, _, _ -> }
        resultsRecycler.adapter = resultsAdapter

        // Linked participant's own results
        linkedParticipant.root.setOnClickListener {}

        rankingViewModel.rankings.observe(viewLifecycleOwner) {
            rankingAdapter.submitList(it)
        }

        rankingViewModel.rankingItems.observe(viewLifecycleOwner) {}
        rankingViewModel.ranking.observe(viewLifecycleOwner) {}
        rankingViewModel.participants.observe(viewLifecycleOwner) {}
        rankingViewModel.selectedParticipantData.observe(viewLifecycleOwner) {}
        rankingViewModel.canShowProfile.observe(viewLifecycleOwner) {}
        rankingViewModel.participantRaceState.observe(viewLifecycleOwner) {}

        rankingViewModel.isLoading.observe(viewLifecycleOwner) {}
        rankingViewModel.isEmpty.observe(viewLifecycleOwner) {}
        mainViewModel.participantFlow.observeFlow(viewLifecycleOwner) {}
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) {}
        rankingViewModel.uiEvents.observeEvent(viewLifecycleOwner) {}
        rankingViewModel.hasFilters.observe(viewLifecycleOwner) {}
    }
}
