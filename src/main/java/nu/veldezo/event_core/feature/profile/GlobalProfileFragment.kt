/*
 * Shows a profile screen with an events list, pull-to-refresh and navigation to followers, explore
 * and event details. The fragment shares a profile view model scoped to its parent fragment and an
 * activity-scoped main view model. When the view is created, it sets up the app bar, the refresh
 * layout and the recycler, requests events, and then passes LiveData updates to observer objects
 * that receive the fragment itself. The app bar offset callback switches refresh on or off with
 * the bar's collapse state.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.databinding.FragmentProfileGlobalBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import androidx.navigation.ActionOnlyNavDirections
import app.imageloader.ActionGlobalEventDetailBottomSheetFragment as ActionGlobalEventDetailBottomSheet
import eventapp.ActiveEvent
import mireria.MireRiaAdapter
import app.profile.handlers.ItemSpacingDecoration as EventItemDecoration
import app.profile.handlers.EventSelectedReloader
import app.profile.handlers.EventsListObserver
import app.profile.handlers.GlobalProfileObserver
import app.profile.handlers.RefreshingObserver
import app.ui.lazyNavController
import app.ui.navigateSafely
import theme.resolveColor as colorFromAttribute
import app.ext.viewBinding

@AndroidEntryPoint
class GlobalProfileFragment : Hilt_GlobalProfileFragment(), AppBarLayout.OnOffsetChangedListener {
    /**
     * Scoped to the parent fragment, so this fragment must be hosted inside another fragment;
     * requireParentFragment throws otherwise.
     */
    val profileViewModel: ProfileViewModel by viewModels({ requireParentFragment() })
    private val mainViewModel: MainViewModel by activityViewModels()
    private val navController by lazyNavController()
    /**
     * The release lambda clears the recycler's adapter when the binding is dropped, so the
     * long-lived adapter is not left attached to a destroyed view.
     */
    val binding by viewBinding(FragmentProfileGlobalBinding::bind) { eventsRecycler.adapter = null }

    /**
     * Created once per fragment instance and reattached on each view creation; event taps open the
     * detail sheet by event id, and favourite taps go to the main view model.
     */
    val eventAdapter = MireRiaAdapter(
        onEventClick = { event -> navController.navigateSafely(ActionGlobalEventDetailBottomSheet(event.eventId)) },
        onFavoriteClick = { event -> mainViewModel.onFavouriteClicked(requireContext(), event) },
        null,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        profileViewModel.trackProfileView(true)

        // Don't animate the parents when the bottom content changes its layout
        binding.bottomContent.layoutTransition.setAnimateParentHierarchy(false)

        // Setup UI
        binding.appBarLayout.apply {
            backgroundTintList = ActiveEvent.getPrimaryColorStateList()
            addOnOffsetChangedListener(this@GlobalProfileFragment)
            // Expands without animation, so the layout starts from offset 0, where refresh is
            // allowed.
            setExpanded(true, false)
        }
        binding.secondarySwipeRefresh.apply {
            setColorSchemeColors(colorFromAttribute(R.attr.colorPrimary, this))
            setOnRefreshListener { profileViewModel.retrieveEvents() }
        }
        binding.eventsRecycler.apply {
            // Drop an existing decoration before adding the spacing one
            if (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            addItemDecoration(EventItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_general)))
            adapter = eventAdapter
        }

        // Setup interactions
        binding.avatarCard.setOnClickListener { navController.navigateSafely(ActionOnlyNavDirections(R.id.action_profile_to_followersFragment)) }
        // Both the avatar card and this container lead to the same followers destination.
        binding.followingContainer.setOnClickListener { navController.navigateSafely(ActionOnlyNavDirections(R.id.action_profile_to_followersFragment)) }
        binding.logoutButton.setOnClickListener { profileViewModel.trackLogoutClick() }
        binding.settingsButton.setOnClickListener { profileViewModel.trackSettingsClick() }
        binding.eventsEmpty.root.setOnClickListener { navController.navigateSafely(ActionOnlyNavDirections(R.id.action_profile_to_explore)) }

        // Requested before the observers below are attached; results reach the screen only through
        // the events and refreshing LiveData.
        profileViewModel.retrieveEvents()

        // Observers
        profileViewModel.profileData.observe(viewLifecycleOwner, GlobalProfileObserver(this))
        mainViewModel.eventFlow.observe(viewLifecycleOwner, EventSelectedReloader(this))
        profileViewModel.refreshing.observe(viewLifecycleOwner, RefreshingObserver(this))
        profileViewModel.events.observe(viewLifecycleOwner, EventsListObserver(this))
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Only allow pull-to-refresh while the app bar is fully expanded
        binding.secondarySwipeRefresh.isEnabled = offset >= 0
    }

}
