/*
 * Hosts the event app's main screen, which is a bottom navigation bar wired to a navigation graph
 * whose start destination and arguments come from the selected event. onCreate inflates the layout
 * and blocks on CheckSelectedEventCoroutine to learn the current event state. It then sets the
 * graph and registers observers on view-model and global streams, most of them handler objects
 * that receive this activity. Last, it routes an incoming deep link or notification payload into
 * the view model. setupBottomNav rebuilds the menu from feature flags on each call, and the parity
 * of the item count decides whether the center button shows. onResume and onPause add and remove
 * the destination listener and the CollectionUtils.currentActivity reference as a pair.
 */
package nu.veldezo.event_core.feature.main

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import app.dialog.Snackbar
import app.event.cache.EventAppDestination
import app.ext.resolveThemeAttribute
import app.logging.FragmentBreadcrumbCallbacks
import app.main.actions.AnalyticsUserPropertiesUpdater
import app.main.actions.InjectableActivity
import app.main.actions.CenterButtonVisibilityHandler
import app.main.actions.CheckSelectedEventCoroutine
import app.main.actions.CurrentEventHandler
import app.main.actions.MainNavigationListener
import app.main.actions.EventSelectedHandler
import app.main.actions.FinishActivityHandler
import app.main.actions.GpsServiceToggler
import app.main.actions.InAppReviewTrigger
import app.main.actions.NetworkErrorHandler
import app.main.actions.NoOpParticipantHandler
import app.main.actions.NotificationActionHandler
import app.main.actions.OnboardingNavigator
import app.main.actions.ParticipantClickHandler
import app.main.actions.ParticipantObserver
import app.main.actions.RetrieveProfileCoroutine
import app.main.actions.ShowRatingDialog
import app.ui.NavControllerProvider
import com.mylaps.eventapp.westminster.databinding.ActivityEventMainBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mylaps.eventapp.westminster.R
import com.squareup.moshi.Moshi
import app.sports.ConfigBridge
import errors.ErrorReporter
import eventapp.ActiveEvent
import extensions.applyForFeature
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.global.Feature
import nu.veldezo.shared.analytics.Analytics
import review.NavigationHandler
import review.ReviewPrompt
import state.NavigationState
import tracking.ActivityCallbacks
import util.CollectionUtils
import views.setThemedItemColors
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class MainActivity : InjectableActivity(), ActivityCallbacks {
    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var configBridge : ConfigBridge

    /**
     * Forwards the ActivityCallbacks tracking switch straight to the view model; the activity
     * keeps no tracking state of its own.
     */
    override suspend fun setTracking(isTracking: Boolean) {
        viewModel.setTracking(isTracking)
    }

    /**
     * Inflated on first access, which onCreate forces through setContentView; NONE skips locking,
     * so it must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityEventMainBinding.inflate(layoutInflater)
    }

    /**
     * Created on first access through ViewModelLazy; the second argument supplies the store, the
     * lambda the default factory, and the fourth argument fills ViewModelLazy's creation-extras
     * slot.
     */
    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this),
        { defaultViewModelProviderFactory },
        ViewModelFactoryProvider(this)
    )

    /**
     * Resolved on first use; the first access in onCreate comes after setContentView.
     */
    val navController by lazy(LazyThreadSafetyMode.NONE, NavControllerProvider(this))
    private val fragmentCallbacks = FragmentBreadcrumbCallbacks()

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navigationHandler : NavigationHandler

    /**
     * Set up the bottom navigation menu depending on the current event
     */
    fun setupBottomNav(event: Event?) = with(binding) {
        // Set themed colours
        bottomNav.setThemedItemColors(
            ActiveEvent.primaryColor,
            resolveThemeAttribute(R.attr.colorOnBackground)
        )

        // Clearing first makes every call rebuild the menu from scratch, so repeated calls for
        // different events never stack items.
        bottomNav.menu.clear()

        // With no event the menu stays empty, which also skips the start-destination update below.
        if(event == null) {
            configBridge.onNoEventSelected()
        } else {
            bottomNav.inflateMenu(R.menu.bottom_nav_event_main)

            // Each disabled feature drops its tab, so the final item count depends on these flags.
            if (!Feature.LIVE_TRACKING.isEnabled) {
                bottomNav.menu.removeItem(R.id.tracking)
            }


            if (!Feature.PROFILE.isEnabled) {
                bottomNav.menu.removeItem(R.id.profile)
            }

            if (!Feature.RANKINGS.isEnabled) {
                bottomNav.menu.removeItem(R.id.ranking_list)
            }

            // An even count means the center button stays hidden (see isCenterButtonVisible), so
            // the tracking tab gets its own icon and title; e.g. if removals leave 4 items the
            // tracking item is relabelled, while with 5 it keeps its inflated look.
            if (bottomNav.menu.size() % 2 == 0) {
                bottomNav.menu.findItem(R.id.tracking)?.apply {
                    setIcon(R.drawable.ic_tracking)
                    setTitle(R.string.general_live_tracking)
                }
            }
        }

        // Guards getItem(0), which would throw on the empty menu left for a null event.
        if (bottomNav.menu.size() != 0) {
            // Makes the first remaining tab the graph's start, which relies on menu item ids
            // matching destination ids in the graph.
            navController.graph.apply {
                // Set the nav graph's start destination based on which tabs are available
                setStartDestination(
                    bottomNav.menu.getItem(0).itemId
                )
            }
        }

        bottomNav.apply {
            // Binds tab selection to the current destination; the item-selected listener set below
            // replaces the one installed here.
            setupWithNavController(navController)

            // An empty listener makes reselecting the current tab a no-op instead of navigating
            // again.
            setOnItemReselectedListener {}

            // The returned navigation result decides whether the tapped item is shown as selected.
            setOnItemSelectedListener { NavigationUI.onNavDestinationSelected(it, navController) }
        }

        // These tints are reapplied on every call, so they follow whichever event is active at
        // that moment.
        binding.bottomNav.setItemRippleColor(ActiveEvent.secondaryColorStateList)
        binding.bgTracking.backgroundTintList = ActiveEvent.primaryColorStateList
        binding.trackingIcon.imageTintList = ActiveEvent.primaryColorStateList

        binding.centerButton.applyForFeature(
            arrayOf(Feature.LIVE_TRACKING),
            false,
            CenterButtonVisibilityHandler(this@MainActivity)
        )
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Passing true also covers nested child fragments; the matching unregister is in
        // onDestroy.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)

        // Created here rather than at declaration because it needs configBridge, which is injected
        // after field initializers have run.
        navigationHandler = ReviewPrompt(this, configBridge)

        // Back presses that reach this callback finish the activity with its exit transition.
        onBackPressedDispatcher.addCallback { finishAfterTransition() }

        val appName = getString(R.string.app_name)
        val providers = listOf(Analytics.Provider.FIREBASE)
        val firebaseTracker = viewModel.analyticsTracker.sender
        // The provider list only holds FIREBASE, so this user property is always set.
        if (providers.contains(Analytics.Provider.FIREBASE)) {
            firebaseTracker.firebaseAnalytics.setUserProperty("app_name", appName)
        }

        // Blocks until the selected-event check returns, because the start destination below must
        // be known before the graph is set.
        val currentEventState = runBlocking { CheckSelectedEventCoroutine(viewModel, intent)() }

        // Initialise nav graph and start fragment
        with(navController) {
            val graph = navInflater.inflate(R.navigation.main_nav_graph)

            // The when covers all three EventAppDestination cases; an event screen starts on the
            // timeline.
            val startDestination = when (currentEventState) {
                is EventAppDestination.EventAppScreen -> R.id.timeline
                EventAppDestination.Info -> R.id.events_overview
                EventAppDestination.Dashboard -> R.id.eventsListFragment
            }

            graph.setStartDestination(startDestination)

            // Pass the event ID to the nav graph
            val args = if (currentEventState is EventAppDestination.EventAppScreen) {
                // Only an event screen carries an event, whose id goes to the start destination
                // under event_id.
                bundleOf("event_id" to currentEventState.event.eventId)
            } else {
                null
            }

            // Setting the graph navigates to its start destination with these args, so it has to
            // happen before the deep link navigation further down.
            setGraph(graph, args)
        }

        ActiveEvent.currentEventLiveData.observe(
            this,
            EventSelectedHandler(this)
        )

        NavigationState.statusLiveData.observe(
            this,
            CurrentEventHandler(this)
        )

        viewModel.profileLiveData.observe(
            this,
            AnalyticsUserPropertiesUpdater(this)
        )

        ErrorReporter.errors.observe(this, NetworkErrorHandler(this))

        viewModel.favouriteFlow.observe(
            this,
            FinishActivityHandler(this)
        )

        viewModel.participantFlow.observe(this, NoOpParticipantHandler)
        viewModel.notificationActionFlow.observe(this, NotificationActionHandler(this))

        viewModel.profileParticipant.observe(this, ParticipantObserver(this))

        viewModel.followedParticipantFlow.observe(
            this,
            ParticipantClickHandler(this)
        )

        viewModel.liveLocation.observe(this, GpsServiceToggler(this))
        viewModel.liveParticipant.observe(this, InAppReviewTrigger(this))

        viewModel.trackingFlow.observe(
            this,
            ShowRatingDialog(this)
        )

        viewModel.onboardingPartFlow.observe(
            this,
            OnboardingNavigator(this)
        )

        // Deep link passed with the intent

        val deepLink = IntentCompat
            .getParcelableExtra(intent, "extra_deep_link", Uri::class.java)

        // A deep link takes precedence; notification extras are only read when no link is present.
        if (deepLink != null) {
            // Links the graph cannot match are dropped, because navigate(Uri) throws for an
            // unmatched link.
            if (navController.graph.hasDeepLink(deepLink)) {
                navController.navigate(deepLink)
            }
        } else {
            intent.extras?.let { extras ->
                // Handle a notification when we don't have a deep link
                val notificationId = extras.getString("notification_id")?.toLongOrNull() ?: -1L
                val category = extras.getString("category")

                // A category marks a payload made of plain string extras; without one the action
                // is read as a parcelable NotificationAction.
                if (category != null) {
                    // Decoded from JSON with Moshi; a missing extra leaves it null, and malformed
                    // JSON makes fromJson throw.
                    var participant = extras.getString("participant")?.let {
                        moshi.adapter(Participant::class.java).fromJson(it)
                    }

                    var articleId = extras.getString("article_id")?.toLongOrNull()


                    // Unknown categories produce no action, as do participant categories without a
                    // participant and articles without a numeric id.
                    when(category){
                        "article" -> {
                            if(articleId != null){
                                viewModel.setPushEvent(notificationId, NotificationAction.ArticleAction(articleId))
                            }
                        }
                        "official_results" -> {
                            viewModel.setPushEvent(notificationId, NotificationAction.DismissAction)
                        }
                        "participant_started" -> {
                            participant?.let {
                                // Started and passed both open live tracking for the participant's
                                // race, while finished opens the participant's details.
                                viewModel.setPushEvent(notificationId, NotificationAction.LiveTrackingAction(it.id, it.raceId))
                            }
                        }
                        "participant_finished" -> {
                            participant?.let {
                                viewModel.setPushEvent(notificationId, NotificationAction.ParticipantDetailAction(it.id))
                            }
                        }
                        "participant_passed" -> {
                            participant?.let {
                                viewModel.setPushEvent(notificationId, NotificationAction.LiveTrackingAction(it.id, it.raceId))
                            }
                        }
                    }
                } else {
                    val action = BundleCompat
                        .getParcelable(extras, "extra_notification_action", NotificationAction::class.java)

                    action?.let {
                        viewModel.setPushEvent(notificationId, it)
                    }
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallbacks)
    }

    override fun onPause() {
        super.onPause()

        with(navController) {
            // Removed here and added again in onResume, so the listener only reacts to navigation
            // while the activity is resumed.
            removeOnDestinationChangedListener(destinationListener)
        }

        // Cleared on pause so the shared reference does not keep pointing at this activity once it
        // leaves the foreground.
        CollectionUtils.currentActivity = null
    }

    override fun onResume() {
        super.onResume()

        // Retrieve profile
        viewModel.viewModelScope.launch { RetrieveProfileCoroutine(viewModel)() }

        // Notification settings are only pushed when the active event has a race.
        if (ActiveEvent.hasRace) {
            viewModel.setNotificationSettings(NotificationManagerCompat.from(this))
        }

        with(navController) {
            addOnDestinationChangedListener(destinationListener)
        }

        CollectionUtils.currentActivity = this
    }

    /**
     * Whether the center button in the bottom nav bar should be visible
     */
    val MainActivity.isCenterButtonVisible
        get() = binding.bottomNav.isVisible && binding.bottomNav.menu.size() % 2 != 0 && ActiveEvent.currentEventLiveData.value != null

    /**
     * Built on the first .value access: it clears any views in the snackbar anchor, then sets up
     * one auto-dismissing snackbar with the oops title, a close icon and an error-tinted icon;
     * later accesses reuse that instance.
     */
    val errorView = lazy {
        val anchor = findViewById<ViewGroup>(R.id.snackbar_anchor)
        anchor.removeAllViews()
        val snackbar = Snackbar.SnackbarFactory.create(anchor)

        val title = snackbar.parent.context.getString(R.string.general_oops)
        snackbar.binding.titleTextView.isVisible = true
        snackbar.binding.titleTextView.text = title
        snackbar.setCloseIcon()

        val errorColor = ContextCompat.getColor(snackbar.parent.context, R.color.colorError)
        snackbar.binding.iconImageView.setColorFilter(errorColor)
        snackbar.autoDismiss = true
        snackbar
    }

    /**
     * Shows how many events the user has saved on the saved events tab, where the menu has one
     */
    fun updateFavoritesCount(count: Int) {
        // getOrCreateBadge reuses an existing badge, so repeated calls only overwrite the number.
        binding.bottomNav.menu.findItem(R.id.saved_events)?.let { binding.bottomNav.getOrCreateBadge(it.itemId).number = count }
    }

    /**
     * The top level destinations
     */
    val topLevelMenuIds = listOf(
        R.id.events_overview,
        R.id.saved_events,
        R.id.profile,
        R.id.timeline,
        R.id.explore,
        R.id.ranking_list,
        R.id.zalveZoFragment,
        R.id.searchRankingFragment
    )

    /**
     * A single instance created at construction, so onResume adds and onPause removes the same
     * object; a fresh instance per call could not be removed.
     */
    val destinationListener = MainNavigationListener(this)

    companion object
}
