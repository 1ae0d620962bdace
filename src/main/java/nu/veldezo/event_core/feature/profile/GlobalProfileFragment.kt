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
import app.contract.Lookup
import app.imageloader.ActionGlobalEventDetailBottomSheet
import eventapp.ActiveEvent
import mireria.MireRiaAdapter
import handlers.EventItemDecoration
import app.profile.handlers.EventSelectedReloader
import app.profile.handlers.EventsListObserver
import app.profile.handlers.GlobalProfileObserver
import app.profile.handlers.RefreshingObserver
import navigation.lazyNavController
import navigation.navigateSafely
import theme.colorFromAttribute
import viewbinding.viewBinding

@AndroidEntryPoint
class GlobalProfileFragment : Hilt_GlobalProfileFragment(), AppBarLayout.OnOffsetChangedListener {
    private val profileViewModel: ProfileViewModel by viewModels({ requireParentFragment() })
    private val mainViewModel: MainViewModel by activityViewModels()
    private val navController by lazyNavController()
    private val binding by viewBinding(FragmentProfileGlobalBinding::bind) { eventsRecycler.adapter = null }

    private val eventAdapter = MireRiaAdapter(
        onItemAction = { event -> navController.navigateSafely(ActionGlobalEventDetailBottomSheet(event.eventId)) },
        onFavouriteAction = { event -> mainViewModel.onFavouriteClicked(requireContext(), event) },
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
        binding.avatarCard.setOnClickListener { Lookup.routers.followers.follow(navController) }
        binding.followingContainer.setOnClickListener { Lookup.routers.followers.follow(navController) }
        binding.logoutButton.setOnClickListener { Lookup.handlers.global.onLoggedOut(requireContext(), true) }
        binding.settingsButton.setOnClickListener { Lookup.routers.settings.settings(navController) }
        binding.eventsEmpty.root.setOnClickListener { Lookup.routers.events.overview(navController) }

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
