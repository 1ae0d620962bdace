/*
 * Shows a profile screen with a start number, following and follower counts, a connect button and
 * a timeline of race activity. It reads a ProfileViewModel owned by the parent fragment and
 * renders each profileData emission. From that data's race state it either loads activity or
 * empties the list. The list arrives through listUpdates and goes to the timeline adapter, whose
 * item clicks log an analytics event and navigate. The app bar reports its offsets back to this
 * fragment, which allows pull-to-refresh only while the bar is fully expanded.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.analytics.EventConstants
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ext.viewBinding
import app.imageloader.ActionGlobalTracking
import nu.veldezo.event_core.databinding.FragmentProfileEventBinding
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.google.android.material.appbar.AppBarLayout
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import nu.veldezo.event_core.MainGraphDirections
import nu.veldezo.event_core.data.model.ListUpdate
import timeline.TimelineUpdatesAdapter as TimelineAdapter
import app.profile.handlers.refreshDataEvent
import app.profile.handlers.retrieveActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.RaceState

@AndroidEntryPoint
class EventProfileFragment : Fragment(R.layout.fragment_profile_event), AppBarLayout.OnOffsetChangedListener {

    /**
     * The trailing block removes this fragment as the app bar's offset listener and drops the
     * recycler's adapter, so neither view keeps pointing at this fragment or its adapter.
     */
    private val binding by viewBinding(FragmentProfileEventBinding::bind) {
        appBarLayout.removeOnOffsetChangedListener(this@EventProfileFragment)
        activityRecycler.adapter = null
    }

    /**
     * Scoped to the parent fragment, so the same ViewModel is shared with it;
     * requireParentFragment throws if this fragment is not nested in another fragment.
     */
    private val viewModel: ProfileViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private val navController by lazyNavController()

    /**
     * Every item click sends the analytics event first. Only started and finished updates then
     * navigate, to their participant's map marker; other update types do nothing further.
     */
    private val adapter = TimelineAdapter(
        onItemClick = {
            viewModel.analytics.sender.send(
                TrackedEvent("profile_click_activity", EventParams.Default())
            )
            when (it) {
                is ListUpdate.ParticipantStarted -> navController.navigateSafely(
                    it.participant.createMapMarker()
                )

                is ListUpdate.ParticipantFinished -> navController.navigateSafely(
                    it.participant.createMapMarker()
                )

                else -> Unit
            }
        },
        onParticipantStartedClick = {
            navController.navigateSafely(
                ActionGlobalTracking(
                    participantId = viewModel.profileData.value?.participant?.id ?: -1,
                    raceId = viewModel.profileData.value?.participant?.raceId ?: -1
                )
            )
        },
        onSettingsClick = { navController.navigateSafely(MainGraphDirections.actionGlobalSettingsFragment()) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.trackProfileView(true)

        // Keeps bottomContent's layout animations from also animating its ancestors. This needs
        // bottomContent to already have a LayoutTransition.
        binding.bottomContent.layoutTransition.setAnimateParentHierarchy(false)

        binding.arrow.imageTintList = ActiveEvent.primaryColorStateList

        binding.appBarLayout.backgroundTintList = ActiveEvent.primaryColorStateList
        binding.appBarLayout.addOnOffsetChangedListener(this)
        // Expands at once without animation, so the offset starts at 0 and pull-to-refresh begins
        // enabled.
        binding.appBarLayout.setExpanded(true, false)

        // Setup buttons
        binding.avatarCard.setOnClickListener { viewModel.trackProfileClick(EventConstants.Param.CLICK_FOLLOWING) }
        binding.qrButton.setOnClickListener { navController.navigateSafely(MainGraphDirections.actionGlobalQrFragment()) }
        binding.startNumberLayout.setOnClickListener { navController.navigateSafely(MainGraphDirections.actionGlobalStandardParticipantSearchFragment()) }
        binding.followingContainer.setOnClickListener { viewModel.trackProfileClick(EventConstants.Param.CLICK_FOLLOWING) }
        binding.followersContainer.setOnClickListener { viewModel.trackProfileClick(EventConstants.Param.CLICK_FOLLOWER) }
        binding.settingsButton.setOnClickListener { navController.navigateSafely(MainGraphDirections.actionGlobalSettingsFragment()) }
        binding.logoutButton.setOnClickListener { viewModel.trackProfileClick(EventConstants.Param.CLICK_CHANGE_EVENT) }

        binding.activityRecycler.adapter = adapter

        // data may be null before the profile loads, so every field below is read null-safely.
        viewModel.profileData.observe(viewLifecycleOwner) { data ->
            // Set start number or hide it if null
            binding.startNumber.apply {
                text = data?.participant?.startNumber.orEmpty()
                // A missing start number becomes an empty string, which hides the view.
                isVisible = !text.isNullOrBlank()
            }
            // Null counts set null text, which leaves the count blank rather than showing "0".
            binding.followingCount.text = data?.followingCount?.toString()
            binding.followersCount.text = data?.followersCount?.toString()

            // The connect start number button shows while no participant is linked to the profile
            binding.connectStartNrButton.apply {
                // Shown only for a loaded profile with no participant; while data is still null
                // the button stays hidden. The click listener is set again on each emission.
                if (data != null && data.participant == null) {
                    setOnClickListener {
                        viewModel.trackConnectStartClick()
                    }
                    isVisible = true
                } else isVisible = false
            }

            // The profile's activity once its participant's race has started (ProfileObserver's rule)
            when (data?.participant?.race?.state) {
                // Launched in viewModelScope, so the load is tied to the ViewModel's lifetime, not
                // this view's. Any other state, including a null participant or race, sets
                // listUpdatesFlag to an empty list.
                RaceState.DURING, RaceState.AFTER -> viewModel.viewModelScope.launch { viewModel.retrieveActivity() }
                else -> viewModel.listUpdatesFlag.value = listOf()
            }
        }

        viewModel.refreshing.observe(viewLifecycleOwner) { refreshing ->
            binding.root.isRefreshing = refreshing
        }
        // Pull-to-refresh reloads the profile and its activity; the spinner stops when the profile's load ends
        binding.root.setOnRefreshListener { viewModel.refreshDataEvent(viewModel.profileData.value?.participant?.race?.state) }
        // Only the end of loading stops the spinner; a true value never starts it.
        viewModel.isLoading.observe(viewLifecycleOwner) { loading -> if (!loading) binding.root.isRefreshing = false }

        // The header and the recycler hide together whenever the list is empty.
        viewModel.listUpdates.observe(viewLifecycleOwner) { updates ->
            binding.activityRecycler.isVisible = updates.isNotEmpty()
            binding.activityHeader.isVisible = updates.isNotEmpty()
            adapter.submitList(updates)
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and negative as it collapses. A value
     * such as -40 therefore disables the refresh gesture until the bar is fully open again.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Pull-to-refresh only while the app bar is fully expanded
        binding.root.isEnabled = verticalOffset >= 0
    }

}
