/*
 * Shows the active event's followed participants in a list and handles adding, QR scanning,
 * pull-to-refresh and swiping rows. When the view is created, it wires buttons that are visible
 * only when ActiveEvent.hasRace() is true. It also attaches an ItemTouchHelper built from
 * FollowingTouchCallback, starts loadFollowing in the view model's scope, and observes the
 * refreshing, participants and showEmptyState data with observers that receive this fragment.
 * Swipe handlers either unfollow through the activity-scoped MainViewModel or navigate to the
 * participant's map marker. Analytics events go through followingViewModel.analytics when the view
 * opens and for each navigation button.
 */
package nu.veldezo.event_core.feature.following

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics.EventParams
import app.analytics.TrackedEvent
import app.ext.viewBinding
import app.following.FollowingTouchCallback
import app.following.ui.ParticipantClickHandler
import app.following.ui.ParticipantsObserver
import app.following.ui.RefreshingObserver
import app.following.ui.ScrollContainerVisibilityObserver
import app.following.ui.ScrollToItemAction
import app.following.ui.loadFollowing
import app.participants.ParticipantListAdapter
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.databinding.FragmentFollowingBinding
import nu.veldezo.event_core.feature.main.MainViewModel

@AndroidEntryPoint
class FollowingFragment : Hilt_FollowingFragment(R.layout.fragment_following) {

    /**
     * The adapter field lives as long as the fragment, so it is detached from the recycler when
     * the view is destroyed; otherwise it would keep holding the old view hierarchy.
     */
    val binding: FragmentFollowingBinding by viewBinding(
        FragmentFollowingBinding::bind,
        onDestroyView = {
            recycler.adapter = null
        }
    )

    private val followingViewModel: FollowingViewModel by viewModels()
    /**
     * Scoped to the activity, so this is the same instance that other fragments of that activity
     * get.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    val navCtr by lazyNavController()

    /**
     * Each row shows its event name only when the active event has no race.
     */
    val adapter = ParticipantListAdapter(
        lifecycleOwner = this,
        onClick = ParticipantClickHandler(this),
        showEventName = !ActiveEvent.hasRace()
    )

    // Only a swipe to the left is handled: it unfollows the participant
    private fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // Passed to the touch callback as its onMove handler. Other directions are ignored, and
        // nothing happens if the item at that position is not a Participant.
        when (direction) {
            ItemTouchHelper.LEFT -> {
                (adapter.getItemAt(position) as? Participant)?.let { participant ->
                    mainViewModel.onUnfollowClicked(
                        context = requireContext(),
                        participant = participant,
                        onCancel = ScrollToItemAction(this, position)
                    )
                }
            }
        }
    }

    val swipeCallback = FollowingTouchCallback(
        onMove = ::onSwiped,
        onSwiped = { position ->
            (adapter.getItemAt(position) as? Participant)?.let { participant ->
                navCtr.navigateSafely(participant.createMapMarker())
                // Rebinds the swiped row so it is drawn again in place after navigation starts.
                adapter.notifyItemChanged(position)
            } ?: Unit
        }
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Sent on every view creation, including when the user returns from the back stack.
        followingViewModel.analytics.sender.send(TrackedEvent("following_view", EventParams.Default()))

        binding.close.setOnClickListener {
            navCtr.popBackStack()
        }

        // Scan and add are offered only for events with a race, and both are tinted with the
        // event's primary colour.
        binding.scanQrButton.apply {
            imageTintList = ActiveEvent.primaryColorStateList
            isVisible = ActiveEvent.hasRace()
            setOnClickListener { onScanQrClicked() }
        }
        binding.addButton.apply {
            imageTintList = ActiveEvent.primaryColorStateList
            isVisible = ActiveEvent.hasRace()
            setOnClickListener { onAddParticipantsClicked() }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Pull-to-refresh runs the same load as the initial one below.
            followingViewModel.viewModelScope.launch {
                loadFollowing(followingViewModel)
            }
        }

        binding.recycler.apply {
            // The helper handles swipes only on this recycler, and it is re-attached each time a
            // new view is created.
            ItemTouchHelper(swipeCallback).attachToRecyclerView(this)

            adapter = this@FollowingFragment.adapter
        }

        // The empty state repeats the scan and add actions under the same race condition.
        binding.emptyStateView.apply {
            findParticipantsButton.apply {
                isVisible = ActiveEvent.hasRace()
                setOnClickListener { onAddParticipantsClicked() }
            }

            scanQrButton.run {
                isVisible = ActiveEvent.hasRace()
                iconTint = ActiveEvent.primaryColorStateList
                setTextColor(ActiveEvent.primaryColor)

                setOnClickListener { onScanQrClicked() }
            }
        }

        // Runs in the view model's scope so the update outlives the view
        followingViewModel.viewModelScope.launch {
            loadFollowing(followingViewModel)
        }

        followingViewModel.run {
            // Bound to viewLifecycleOwner, so these stop when the view is destroyed and are added
            // again on the next onViewCreated.
            refreshing.observe(viewLifecycleOwner, RefreshingObserver(this@FollowingFragment))
            participants.observe(viewLifecycleOwner, ParticipantsObserver(this@FollowingFragment))
            showEmptyState.observe(
                viewLifecycleOwner,
                ScrollContainerVisibilityObserver(this@FollowingFragment)
            )
        }
    }

    private fun onAddParticipantsClicked() {
        // The analytics event is sent before navigating, so it is recorded even if navigation
        // fails.
        followingViewModel.analytics.sender.send(TrackedEvent("following_click_add", EventParams.Default()))
        navCtr.navigate(R.id.action_favoritesFragment_to_findParticipantsFragment)
    }

    private fun onScanQrClicked() {
        followingViewModel.analytics.sender.send(TrackedEvent("following_click_scan_qr", EventParams.Default()))
        navCtr.navigate(R.id.action_favoritesFragment_to_scanQrFragment)
    }
}
