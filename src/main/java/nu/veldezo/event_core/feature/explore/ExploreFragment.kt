/*
 * Runs the Explore screen: it fills four recycler lists (header, races, shortcuts, featured) from
 * the view model's live data and turns taps into analytics events, in-app navigation or opened
 * URLs. Most click handlers first send a TrackedEvent through viewModel.settingsRepository.sender
 * and then navigate with navigateSafely. onViewCreated sets adapters and listeners, then registers
 * observers bound to viewLifecycleOwner. The binding's release block undoes those same adapters
 * and listeners. App bar scrolling decides whether pull-to-refresh is allowed.
 */
package nu.veldezo.event_core.feature.explore

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ext.viewBinding
import app.imageloader.ActionGlobalArticleBottomSheetFragment
import app.support.GpsStatusHolder
import app.ui.lazyNavController
import app.ui.navigateSafely
import app.ui.openUrl
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import explore.ActionExploreToTimetableFragment as ActionExploreToTimetable
import explore.ExploreHeaderAdapter
import explore.ExploreHeaderUpdater
import explore.FeaturedAdapter
import explore.FeaturedListUpdater
import explore.FollowButtonSetup
import explore.RaceListUpdater
import explore.RefreshingUpdater
import explore.RoundedOutlineProvider
import explore.SocialLinksUpdater
import explore.UnreadIndicatorUpdater
import explore.WidgetListUpdater
import nu.veldezo.event_core.data.model.ButtonAction
import nu.veldezo.event_core.databinding.FragmentExploreBinding
import nu.veldezo.event_core.global.Feature
import program.ProgramRacesAdapter as RaceAdapter
import timeline.ShortcutsAdapter
import extensions.applyForFeature as showForFeatures

@AndroidEntryPoint
class ExploreFragment : Hilt_ExploreFragment(R.layout.fragment_explore), AppBarLayout.OnOffsetChangedListener {

    /**
     * Runs when the binding is released and clears each listener and adapter set in onViewCreated,
     * so the app bar and recyclers stop holding this fragment once its view is gone.
     */
    val binding by viewBinding(FragmentExploreBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@ExploreFragment)
        raceRecycler.adapter = null
        featuredRecycler.adapter = null
        widgetRecycler.adapter = null
        headerRecycler.adapter = null
        root.setOnRefreshListener(null)
    }

    val viewModel by viewModels<ExploreViewModel>()

    val navController by lazyNavController()

    /**
     * Live tracking taps are tracked before the shared routing below; other actions are not
     * tracked.
     */
    val headerAdapter: ExploreHeaderAdapter = ExploreHeaderAdapter { component ->
        if (component.action == ButtonAction.LIVE_TRACKING) {
            viewModel.settingsRepository.sender.send(
                TrackedEvent("explore_click_live_tracking", EventParams.Default())
            )
        }

        // The action is nullable, so a component with no action, or an action without directions,
        // falls back to opening its url.
        val navDirections = component.action?.directions
        if (navDirections != null) {
            navController.navigateSafely(navDirections)
        } else {
            openUrl(component.url)
        }
    }

    /**
     * Logs the race name and raceId, then opens the timetable for that raceId.
     */
    val raceAdapter: RaceAdapter = RaceAdapter(this) { race ->
        viewModel.settingsRepository.sender.send(
            TrackedEvent("explore_click_timetable", EventParams.RaceEvent(race.name, race.raceId))
        )
        navController.navigateSafely(ActionExploreToTimetable(race.raceId))
    }

    /**
     * The WidgetAdapter label lets the early return below leave only this click lambda.
     */
    val shortcutAdapter: ShortcutsAdapter = ShortcutsAdapter WidgetAdapter@{ widget ->
        when (widget.type) {
            "direct_url" -> openUrl(widget.url)
            else -> {
                // A widget that yields no directions is ignored, with no event sent and no
                // navigation.
                val navDirections = widget.toNavDirections() ?: return@WidgetAdapter
                // Only these four types send an event; any other type still navigates without
                // tracking, and "custom" also records title and shortcutId.
                when (widget.type) {
                    "selfie" -> viewModel.settingsRepository.sender.send(
                        TrackedEvent("explore_click_shortcut_selfie", EventParams.Default())
                    )
                    "program" -> viewModel.settingsRepository.sender.send(
                        TrackedEvent("explore_click_shortcut_program", EventParams.Default())
                    )
                    "contact" -> viewModel.settingsRepository.sender.send(
                        TrackedEvent("explore_click_shortcut_contact", EventParams.Default())
                    )
                    "custom" -> viewModel.settingsRepository.sender.send(
                        TrackedEvent(
                            "explore_click_shortcut_custom",
                            EventParams.ShortcutEvent(widget.title, widget.shortcutId)
                        )
                    )
                }
                navController.navigateSafely(navDirections)
            }
        }
    }

    /**
     * Every featured tap is tracked the same way and opens the article bottom sheet for
     * featured.id.
     */
    val featuredAdapter: FeaturedAdapter = FeaturedAdapter { featured ->
        viewModel.settingsRepository.sender.send(
            TrackedEvent("explore_click_featured", EventParams.Default())
        )
        navController.navigateSafely(ActionGlobalArticleBottomSheetFragment(featured.id))
    }

    var adapter: RecyclerView.ItemDecoration? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.settingsRepository.sender.send(TrackedEvent("explore_view", EventParams.Default()))
        // Stops the container's layout transitions from also animating its parent layouts when
        // notifications appear or disappear.
        binding.notificationContainer.layoutTransition.setAnimateParentHierarchy(false)

        binding.favoritesButton.showForFeatures(
            arrayOf(Feature.LIVE_TRACKING),
            true,
            FollowButtonSetup(this)
        )

        binding.notificationsButton.setOnClickListener {
            navController.navigateSafely(ExploreFragmentDirections.actionExploreToNotifications())
        }

        binding.unreadIndicator.imageTintList = ActiveEvent.primaryColorStateList

        // A pull on the root view asks the view model to reload; the refreshing observer below
        // reports the progress state back.
        binding.root.setOnRefreshListener(viewModel::refresh)

        // The fragment registers itself here so onOffsetChanged can gate refreshing;
        // RoundedOutlineProvider supplies the shape that clipToOutline clips the app bar to.
        binding.appBarLayout.apply {
            addOnOffsetChangedListener(this@ExploreFragment)
            this.clipToOutline = true
            this.outlineProvider = RoundedOutlineProvider(this)
        }

        binding.headerRecycler.adapter = headerAdapter
        binding.raceRecycler.adapter = raceAdapter
        binding.widgetRecycler.adapter = shortcutAdapter
        binding.featuredRecycler.adapter = featuredAdapter

        // Observers use viewLifecycleOwner rather than the fragment, so they stop with the view
        // and never touch a released binding.
        GpsStatusHolder.gpsEnabledState.observe(viewLifecycleOwner, UnreadIndicatorUpdater(this))
        viewModel.refreshing.observe(viewLifecycleOwner, RefreshingUpdater(this))

        viewModel.headerComponentLiveData.observe(viewLifecycleOwner, ExploreHeaderUpdater(this))
        viewModel.races.observe(viewLifecycleOwner, RaceListUpdater(this))
        viewModel.shortcuts.observe(viewLifecycleOwner, WidgetListUpdater(this))
        viewModel.featuredLiveData.observe(viewLifecycleOwner, FeaturedListUpdater(this))
        viewModel.contactInfo.observe(viewLifecycleOwner, SocialLinksUpdater(this))
    }

    /**
     * Refresh is enabled only at offset 0, when the app bar is fully expanded; scrolling it to an
     * offset of -40 disables refresh until the offset returns to 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        binding.root.isEnabled = verticalOffset == 0
    }
}
