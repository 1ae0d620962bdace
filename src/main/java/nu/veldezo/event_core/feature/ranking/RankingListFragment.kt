/*
 * Displays a horizontal strip of rankings for a race and, below it, a paged list of participant
 * results for the selected ranking, all fed by RankingViewModel LiveData. Tapping a ranking saves
 * its id to preferences and sets it on the view model's selectedRankingId. A race picked on
 * another screen comes back as a fragment result, which stores the race, forgets the last ranking
 * and has the view model load and select it. onViewCreated wires buttons to analytics and
 * navigation, then hands each view-model stream to a separate observer object constructed with
 * this fragment.
 */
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
import app.ext.observeEvent
import app.ext.viewBinding
import app.preferences.AppPreferences
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentRankingListBinding
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.main.MainViewModel
import ranking.ActionRankingListToRaceList
import ranking.ActionRankingListToSearchRankingFragment
import ranking.ActionRankingListToZalveZoFragment
import ranking.FilterTintLambda
import ranking.HorizontalRankingAdapter
import ranking.LinkedParticipantVisibility
import ranking.ListRefreshLambda
import ranking.ParticipantAdapter
import ranking.ParticipantHeaderBinder
import ranking.ParticipantStatsBinder
import ranking.ProfileChangedLambda
import ranking.RankingResultsHandler
import ranking.RankingTextObserver
import ranking.RaceObserver
import ranking.ScrollToTopListener

/**
 * Shows the rankings list and their results
 */
@AndroidEntryPoint
class RankingListFragment : Hilt_RankingListFragment(R.layout.fragment_ranking_list) {
    /**
     * The trailing block detaches both recycler adapters and the results scroll listener; the
     * adapters are fields of the fragment, not of the view, and onViewCreated attaches them again.
     */
    val binding by viewBinding(FragmentRankingListBinding::bind) {
        rankingRecycler.adapter = null
        resultsRecycler.setOnScrollChangeListener(null)
        resultsRecycler.adapter = null
    }

    val rankingViewModel by viewModels<RankingViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val navController by lazyNavController()

    /**
     * A click on the ranking that is already selected does nothing, so neither the stored
     * preference nor the LiveData is rewritten and observers are not triggered again for the same
     * id.
     */
    val rankingAdapter = HorizontalRankingAdapter {
        if (it.id != rankingViewModel.selectedRankingId.value) {
            AppPreferences.lastViewedRanking = it.id
            rankingViewModel.selectedRankingId.value = it.id
        }
    }
    /**
     * The paging callbacks only call the view model when it holds a previous or next URL; a null
     * URL means there is no page in that direction and the call is skipped. Retry opens settings
     * instead of reloading.
     */
    val resultsAdapter = ParticipantAdapter(
        lifecycleOwner = this,
        onParticipantClick = {
            rankingViewModel.analyticsTracker.track(
                TrackedEvent("rankings_click_participant", EventParams.Participant(it.id))
            )

            navController.navigateSafely(it.createMapMarker())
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

    /**
     * The result listener is registered in onCreate with the fragment as its lifecycle owner, so a
     * race picked in the race list is delivered when this fragment is started again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A result without the key gives -1, which is stored and passed on to the view model
        // unchanged.
        setFragmentResultListener("request_selected_race") { _, bundle ->
            val selectedId = bundle.getLong("key_selected_race", -1L)

            // Store as last viewed ranking race
            AppPreferences.defaultPreferences.edit {
                putLong("last_viewed_ranking_race", selectedId)
            }

            // Clear the last viewed ranking
            AppPreferences.lastViewedRanking = null

            // The same id is loaded and then selected. lastViewedRanking was cleared just above,
            // so no ranking saved under the previous race is restored.
            rankingViewModel.loadRace(selectedId)
            rankingViewModel.selectRace(selectedId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        rankingViewModel.analyticsTracker.track(TrackedEvent("rankings_view", EventParams.General()))

        // This stops the app bar's layout transition from also animating its parent views.
        appBarLayout.layoutTransition.setAnimateParentHierarchy(false)

        raceContainer.setOnClickListener {
            // -1 stands in when the view model has no race id yet. The filter and search actions
            // below pass the same value for a missing race or ranking.
            navController.navigateSafely(ActionRankingListToRaceList(rankingViewModel.raceId.value ?: -1L))
        }

        dropdownArrow.imageTintList = ActiveEvent.getPrimaryColorStateList()
        filterButton.imageTintList = ActiveEvent.getPrimaryColorStateList()
        filterButton.setOnClickListener {
            rankingViewModel.analyticsTracker.track(TrackedEvent("rankings_click_filter", EventParams.General()))
            navController.navigateSafely(ActionRankingListToZalveZoFragment(rankingViewModel.selectedRankingId.value ?: -1L))
        }

        searchButton.imageTintList = ActiveEvent.getPrimaryColorStateList()
        searchButton.setOnClickListener {
            rankingViewModel.analyticsTracker.track(TrackedEvent("rankings_click_search", EventParams.General()))
            navController.navigateSafely(
                ActionRankingListToSearchRankingFragment(rankingViewModel.raceId.value ?: -1L, rankingViewModel.selectedRankingId.value ?: -1L)
            )
        }

        infoButton.setOnClickListener {
            rankingViewModel.analyticsTracker.track(TrackedEvent("rankings_click_info", EventParams.General()))
            navController.navigate(R.id.action_ranking_list_to_rankingInfoBottomSheetFragment)
        }

        swipeRefresh.setOnRefreshListener { rankingViewModel.refresh() }

        arrow.imageTintList = ActiveEvent.getPrimaryColorStateList()
        // The scroll-to-top button scrolls the results list to its first row. ScrollToTopListener,
        // attached below, is given the fragment rather than the button.
        scrollToTopButton.setOnClickListener { resultsRecycler.smoothScrollToPosition(0) }

        // All rankings list
        rankingRecycler.adapter = rankingAdapter

        // Ranking results for selected ranking
        recyclerContainer.layoutTransition.setAnimateParentHierarchy(false)
        resultsRecycler.setOnScrollChangeListener(ScrollToTopListener(this@RankingListFragment))
        resultsRecycler.adapter = resultsAdapter

        // Linked participant's own results
        linkedParticipant.root.setOnClickListener {
            rankingViewModel.analyticsTracker.track(TrackedEvent("rankings_click_profile", EventParams.General()))
            rankingViewModel.showLinkedParticipant()
        }

        // The full ranking list is handed to the horizontal adapter on every change.
        rankingViewModel.rankingItems.observe(viewLifecycleOwner) {
            rankingAdapter.submitList(it)
        }

        rankingViewModel.race.observe(viewLifecycleOwner, RaceObserver(this@RankingListFragment))
        rankingViewModel.ranking.observe(viewLifecycleOwner, RankingTextObserver(this@RankingListFragment))
        rankingViewModel.participants.observe(viewLifecycleOwner, RankingResultsHandler(this@RankingListFragment))
        rankingViewModel.selectedParticipantData.observe(viewLifecycleOwner, ParticipantHeaderBinder(this@RankingListFragment))
        rankingViewModel.canShowProfile.observe(viewLifecycleOwner, LinkedParticipantVisibility(this@RankingListFragment))
        rankingViewModel.participantRaceState.observe(viewLifecycleOwner, ParticipantStatsBinder(this@RankingListFragment))

        rankingViewModel.isLoading.observe(viewLifecycleOwner, ListRefreshLambda(this@RankingListFragment)::invoke)
        rankingViewModel.isEmpty.observe(viewLifecycleOwner) {}
        // Profile changes arrive by two routes: participantFlow through observeEvent and
        // profileLiveData through plain observe. Each route gets its own ProfileChangedLambda.
        mainViewModel.participantFlow.observeEvent(viewLifecycleOwner, ProfileChangedLambda(this@RankingListFragment))
        mainViewModel.profileLiveData.observe(viewLifecycleOwner, ProfileChangedLambda(this@RankingListFragment)::invoke)
        // Each event carries a participant id. Only Participant rows are compared, so other row
        // types in the adapter's current list are skipped when looking for the position.
        rankingViewModel.uiEvents.observeEvent(viewLifecycleOwner) { id ->
            resultsRecycler.scrollToPosition(resultsAdapter.currentList.indexOfFirst { it is Participant && it.id == id })
        }
        rankingViewModel.hasFilters.observe(viewLifecycleOwner, FilterTintLambda(this@RankingListFragment)::invoke)
    }
}
