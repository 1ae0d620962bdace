/*
 * Shows the active event's races above a paged list of participants, and lets the user pick a
 * race, search, scroll back to the top or pull to refresh. The race adapter only writes the tapped
 * race's id into FindParticipantsViewModel.selectedRaceId. The view model's refreshing, items and
 * visibleParticipants LiveData then drive the refresh indicator and both lists through observer
 * classes that receive the fragment. Profile changes and participant events from the
 * activity-scoped MainViewModel make the fragment reload. The adapters are fragment fields that
 * outlive each view, so the binding teardown detaches them.
 */
package nu.veldezo.event_core.feature.participants

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ext.observeEvent
import app.ext.viewBinding
import app.participants.FindParticipantClick
import app.participants.FindParticipantsListObserver
import app.participants.FindParticipantsLoadMore
import app.participants.FindParticipantsRacesObserver
import app.participants.FindParticipantsRefresh
import app.participants.FindParticipantsRefreshing
import app.participants.FindParticipantsSettingsAction
import app.participants.ParticipantListAdapter
import app.participants.RaceListAdapter
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.databinding.FragmentFindParticipantsBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class FindParticipantsFragment : Hilt_FindParticipantsFragment(R.layout.fragment_find_participants) {

    /**
     * The teardown block removes the scroll listener and both adapters from the recyclers. The
     * adapters live on in the fragment and are attached again when onViewCreated runs for the next
     * view.
     */
    val binding by viewBinding(FragmentFindParticipantsBinding::bind) {
        recycler.setOnScrollChangeListener(null)
        recycler.adapter = null
        raceRecycler.adapter = null
    }

    val participantsViewModel: FindParticipantsViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    val helper by lazyNavController()
    /**
     * A tap only sets selectedRaceId. The view model's source on that flow then starts loading the
     * chosen race's participants.
     */
    val participantsAdapter = RaceListAdapter { race -> participantsViewModel.selectedRaceId.value = race.id }
    /**
     * The click and load-more handlers are given the fragment itself, and lifecycleOwner is the
     * fragment rather than viewLifecycleOwner.
     */
    val pagingAdapter = ParticipantListAdapter(
        lifecycleOwner = this,
        showEventName = true,
        onClick = FindParticipantClick(this),
        onLoadMore = FindParticipantsLoadMore(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The screen view is tracked again each time the view is recreated, for example when
            // returning from search.
            participantsViewModel.paginator.sender.track(
                TrackedEvent("find_participants_view", EventParams.ScreenEvent(FindParticipantsFragment::class.java.simpleName))
            )

            back.setOnClickListener { helper.navigateUp() }
            // Layout transitions inside the app bar animate only its own children, not its parent
            // containers.
            appBarLayout.layoutTransition.setAnimateParentHierarchy(false)
            search.imageTintList = ActiveEvent.primaryColorStateList
            search.setOnClickListener { helper.navigate(FindParticipantsFragmentDirections.toSearch()) }
            arrow.imageTintList = ActiveEvent.primaryColorStateList
            // The button scrolls only the participant list.
            scrollToTopButton.setOnClickListener { recycler.smoothScrollToPosition(0) }
            swipeRefresh.setOnRefreshListener { participantsViewModel.refresh() }

            // Race list
            raceRecycler.adapter = participantsAdapter

            // Participant list
            recycler.setOnScrollChangeListener { _, _, _, _, _ ->
                scrollToTopButton.isVisible = recycler.canScrollVertically(-1)
            }
            // The scroll listener above shows the top button whenever the list can still scroll
            // upward.
            recycler.adapter = pagingAdapter

            // ViewModel
            participantsViewModel.refreshing.observe(viewLifecycleOwner, FindParticipantsRefreshing(this@FindParticipantsFragment))
            // Each emission is the race list with its selected flag, rebuilt whenever the races or
            // selectedRaceId change.
            participantsViewModel.items.observe(viewLifecycleOwner, FindParticipantsRacesObserver(this@FindParticipantsFragment))

            participantsViewModel.visibleParticipants.observe(viewLifecycleOwner, FindParticipantsListObserver(this@FindParticipantsFragment))

            // Profile updates are handled by FindParticipantsRefresh, which receives the fragment.
            mainViewModel.profileLiveData.observe(viewLifecycleOwner, FindParticipantsRefresh(this@FindParticipantsFragment))

            // Each participant event reloads both lists through refresh().
            mainViewModel.participantFlow.observeEvent(viewLifecycleOwner) { participantsViewModel.refresh() }
        }
    }
}
