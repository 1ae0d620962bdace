/*
 * Shows one event's timeline screen. It wires view-model LiveData to three recyclers, the app bar
 * and overlays through small handler objects. onCreate listens for removed selfies and makes sure
 * the fragment's event is the active one before any view observes it. onResume refreshes the data
 * and, for each event id, runs a welcome step on the first visit or onboarding checks on later
 * visits; both record their state in the default preferences. The app bar's scroll offset decides
 * whether pull-to-refresh is allowed.
 */
package nu.veldezo.event_core.feature.timeline

import app.analytics.EventParams
import app.analytics.TrackedEvent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.clicks.FragmentClickListener
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.westminster.R
import app.sports.ConfigBridge
import dagger.hilt.android.AndroidEntryPoint
import app.ui.clicks.FragmentClickListener as ClickDispatcher
import eventapp.ActiveEvent
import app.ext.postTrue
import app.ext.putPair
import app.ext.viewBinding
import app.support.GpsStatusHolder
import timeline.header.TimelineHeaderAdapter
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.ui.lazyNavController
import androidx.core.app.NotificationManagerCompat
import nu.veldezo.event_core.data.model.ListUpdate
import nu.veldezo.event_core.databinding.FragmentTimelineBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.global.Feature
import app.preferences.AppPreferences
import androidx.fragment.app.setFragmentResultListener
import app.participants.ScrollToTopListener
import timeline.AppBarOutlineProvider
import timeline.ButtonClickHandler
import timeline.DiscoveryTooltipHandler
import timeline.EventHeaderObserver
import timeline.LiveTrackingStateHandler
import timeline.NavigateToFindParticipantsAction
import timeline.NavigateToProfileAction
import timeline.OpenSettingsAction
import timeline.PaginationNextAction
import timeline.ParticipantClickHandler
import timeline.ParticipantClickHandler2
import timeline.ParticipantStartedClickListener
import timeline.ProfileActionCallback
import timeline.RefreshHandler
import timeline.SwitchEventVisibilityHandler
import timeline.TimelineAdapter
import timeline.TimelineUpdatesAdapter as TimelineAdapter2
import timeline.TimelineBackgroundHandler
import timeline.TimelineFollowClick
import timeline.TimelineHeaderObserver
import timeline.TimelineItemClickListener
import timeline.TimelineItemDecoration
import timeline.TimelineRecyclerBinder
import timeline.UnreadIndicatorHandler
import timeline.WelcomeOverlayHandler
import extensions.applyForFeature as setFeatureVisibility

/**
 * Hilt builds the injected members, and the fragment receives app bar offset callbacks to gate the
 * swipe refresh.
 */
@AndroidEntryPoint
class TimelineFragment : Hilt_TimelineFragment(R.layout.fragment_timeline), AppBarLayout.OnOffsetChangedListener {

    /**
     * Filled by Hilt when the fragment attaches, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: ConfigBridge

    /**
     * The trailing block detaches the offset listener, the refresh listener and all three recycler
     * adapters, so the torn-down view keeps no link to this fragment or its long-lived adapters.
     */
    val binding: FragmentTimelineBinding by viewBinding(FragmentTimelineBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@TimelineFragment)
        swipeRefreshLayout.setOnRefreshListener(null)

        followingRecycler.adapter = null
        timelineRecycler.adapter = null
        headerRecycler.adapter = null
    }

    /**
     * Scoped to this fragment, while mainViewModel is shared with the host activity and its other
     * fragments.
     */
    val timelineViewModel: TimelineViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    val navigator by lazyNavController()

    /**
     * Built once per fragment instance, not per view, so they survive view recreation;
     * Feature.PROFILE.isEnabled is read only at construction.
     */
    val timelineAdapter = TimelineAdapter(
        this,
        Feature.PROFILE.isEnabled,
        ParticipantClickHandler(this),
        NavigateToProfileAction(this),
        NavigateToFindParticipantsAction(this)
    )

    val followingAdapter = TimelineHeaderAdapter(this, ButtonClickHandler(this))

    val headerAdapter = TimelineAdapter2(
        TimelineItemClickListener(this),
        ParticipantStartedClickListener(this),
        OpenSettingsAction(this),
        PaginationNextAction(this)
    )

    val mainDestinationIds = listOf(
        R.id.timeline,
        R.id.explore,
        R.id.ranking_list,
        R.id.zalveZoFragment,
        R.id.searchRankingFragment,
        R.id.profile
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Remove a deleted selfie from the timeline.
        setFragmentResultListener("selfie_removed") { _, data ->
            val id = data.getLong("extra_selfie_id", -1L)

            // A missing key yields the -1 default, so the result is ignored.
            if (id != -1L) {
                // If no timeline has loaded yet, the removal is dropped rather than deferred.
                val timeline = timelineViewModel.timeline.value ?: return@setFragmentResultListener
                val updates = timeline.updates.toMutableList()

                // Only the first matching selfie goes. For example, with updates [Text, Selfie(5),
                // Selfie(7)] and id 7, index 2 is removed.
                val indexToRemove = updates.indexOfFirst { it is ListUpdate.Selfie && it.id == id }

                if (indexToRemove != -1) {
                    updates.removeAt(indexToRemove)

                    // A copy with the shortened list is written back through timelineData instead
                    // of changing the list held by the current value.
                    timelineViewModel.timelineData.value = timeline.copy(updates = updates)
                }
            }
        }

        // Switch to the timeline's event when another event is active.
        if (timelineViewModel.eventId != ActiveEvent.currentEventLiveData.value?.eventId) {
            // Blocks the main thread until the cache is cleared and the event is loaded, so
            // ActiveEvent is set before onViewCreated observes it. If no current event exists, the
            // ids differ and this runs too. If the DAO finds no event, the active event stays as
            // it was.
            runBlocking {
                mainViewModel.clearCache()

                timelineViewModel.eventRepo.eventDao.getById(timelineViewModel.eventId)?.let(ActiveEvent::selectEvent)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume; the pull-to-refresh listener calls the same method.
        timelineViewModel.refreshData()

        val eventId = timelineViewModel.eventId

        val welcomeShown = AppPreferences.getWelcomeShown().toMutableList()
        // The welcome step is tracked per event id, not once per install.
        val isFirstBoot = !welcomeShown.contains(eventId)

        if (isFirstBoot) {
            welcomeShown.add(eventId)
            // Stored as one ";"-joined string; for example, ids 3 and 8 become "3;8".
            AppPreferences.defaultPreferences.edit { putString("welcome_shown", welcomeShown.joinToString(";")) }

            timelineViewModel.updateChannel.postTrue()
        } else {
            // Onboarding is checked only on visits after the first for this event.
            timelineViewModel.checkOnboarding(
                onboarding = mainViewModel::showOnboardingPart,
                checkLiveTracking = { // Only one time show this message.
                    if (timelineViewModel.hasMultipleEvents() &&
                        !AppPreferences.defaultPreferences.getBoolean("feature_discovery_shown", false) && // Message not shown yet
                        AppPreferences.getWelcomeShown().contains(timelineViewModel.eventId) // Welcome message has been shown
                    ) {
                        // All three conditions must hold. The third is true only after the
                        // first-visit branch has stored this id, and the flag set next keeps the
                        // tooltip from ever posting again.
                        timelineViewModel.liveTrackingChannel.postTrue()

                        AppPreferences.defaultPreferences.edit { putPair("feature_discovery_shown" to true) }
                    }
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracked each time the view is created, including on recreation after a back navigation.
        timelineViewModel.tracker.analytics.track(TrackedEvent("timeline_view", EventParams.DefaultEvent()))

        // Layout changes inside content animate only that container, not its ancestors.
        binding.content.layoutTransition.setAnimateParentHierarchy(false)

        binding.switchEvent.setOnClickListener(FragmentClickListener(7, this))

        binding.favorites.setFeatureVisibility(arrayOf(Feature.LIVE_TRACKING), true, TimelineFollowClick(this))

        binding.notificationContainer.layoutTransition.setAnimateParentHierarchy(false)

        binding.notifications.setOnClickListener(ClickDispatcher(12, this))

        // The event's primary color is read once here.
        binding.unreadIndicator.imageTintList = ActiveEvent.getPrimaryColorStateList()
        binding.arrow.imageTintList = ActiveEvent.getPrimaryColorStateList()

        binding.scrollToTopButton.setOnClickListener(ProfileActionCallback(this, 0))

        binding.swipeRefreshLayout.setOnRefreshListener(timelineViewModel::refreshData)

        /**
         * Clip the app bar to its outline.
         */
        binding.appBarLayout.apply {
            // Removed again in the binding's cleanup block, which keeps registration and removal
            // paired per view.
            addOnOffsetChangedListener(this@TimelineFragment)

            // The app bar is clipped to the shape that AppBarOutlineProvider reports.
            clipToOutline = true
            outlineProvider = AppBarOutlineProvider(this)
        }

        binding.followingRecycler.setFeatureVisibility(arrayOf(Feature.LIVE_TRACKING), true, TimelineRecyclerBinder(this))

        // The header recycler receives followingAdapter, while timelineRecycler below receives
        // headerAdapter.
        binding.headerRecycler.adapter = followingAdapter

        binding.timelineRecycler.apply {
            addItemDecoration(TimelineItemDecoration(this))

            setOnScrollChangeListener(ScrollToTopListener(1, this@TimelineFragment))

            adapter = headerAdapter
        }

        // Every observer uses viewLifecycleOwner, so each is removed when the view is destroyed
        // and is not duplicated when the view is recreated.
        ActiveEvent.currentEventLiveData.observe(viewLifecycleOwner, EventHeaderObserver(this))

        GpsStatusHolder.gpsEnabledState.observe(
            viewLifecycleOwner,
            Observer(UnreadIndicatorHandler(this))
        )

        // Passes the system notification manager so the main view model can read the notification
        // settings.
        mainViewModel.setNotificationSettings(NotificationManagerCompat.from(requireContext()))

        mainViewModel.participantFlow.observe(
            viewLifecycleOwner,
            Observer(ParticipantClickHandler2(this))
        )

        timelineViewModel.updateEvents.observe(viewLifecycleOwner, Observer(WelcomeOverlayHandler(this)))

        timelineViewModel.liveTrackingEvents.observe(viewLifecycleOwner, Observer(DiscoveryTooltipHandler(this)))

        timelineViewModel.refreshing.observe(viewLifecycleOwner, Observer(RefreshHandler(this)))

        timelineViewModel.liveTracking.observe(viewLifecycleOwner, Observer(SwitchEventVisibilityHandler(this)))

        timelineViewModel.timelineState.observe(viewLifecycleOwner, Observer(LiveTrackingStateHandler(this)))

        timelineViewModel.timeline.observe(viewLifecycleOwner, TimelineHeaderObserver(this))

        timelineViewModel.timelineUiState.observe(viewLifecycleOwner, Observer(TimelineBackgroundHandler(this)))
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset is 0 when the app bar is fully expanded and negative as it collapses. For
        // example, -40 disables the swipe refresh, so a pull only refreshes once the bar is fully
        // open.
        binding.swipeRefreshLayout.isEnabled = (verticalOffset >= 0)
    }

}
