/*
 * Shows a paged list of followers in a swipe-to-refresh recycler and lets the user remove one
 * after confirming. The view model's refreshing flag and follower list are observed for the view's
 * lifetime, and each list is handed to a FollowersListHandler built around this fragment. Removal
 * and next-page loads run as coroutines in the view model's scope, so they can finish after the
 * view goes away.
 */
package nu.veldezo.event_core.feature.followers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.AlertDialogBuilder
import eventapp.ActiveEvent
import app.ext.viewBinding
import app.followers.FollowersAdapter
import app.followers.FollowersListHandler
import app.followers.removeFollowerJob
import app.followers.retrieveNextPageJob
import kotlinx.coroutines.launch
import app.ui.lazyNavController
import nu.veldezo.event_core.data.model.Follower
import nu.veldezo.event_core.databinding.FragmentFollowersBinding
import theme.resolveColor as resolveThemeAttribute

@AndroidEntryPoint
class FollowersFragment : Hilt_FollowersFragment(R.layout.fragment_followers) {

    /**
     * The trailing block clears the recycler's adapter; followerAdapter is a fragment field and
     * lives longer than any one view.
     */
    val binding by viewBinding(FragmentFollowersBinding::bind) {
        recycler.adapter = null
    }
    val viewModel: FollowersViewModel by viewModels()
    private val navigator by lazyNavController()

    /**
     * Removal is offered only when ActiveEvent.hasRace() is false, read once when the fragment is
     * built.
     */
    val followerAdapter = FollowersAdapter(
        removable = !ActiveEvent.hasRace(),
        onRemoveClick = ::showRemoveFollowerDialog,
        onLoadMore = ::loadNextPage
    )

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.close.setOnClickListener {
            navigator.navigateUp()
        }

        binding.swipeRefresh.setColorSchemeColors(resolveThemeAttribute(R.attr.colorPrimary, binding.swipeRefresh))

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshData()
        }

        // Set again on each onViewCreated because the binding block clears it.
        binding.recycler.adapter = followerAdapter

        viewModel.refreshing.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
        viewModel.followersLiveData.observe(viewLifecycleOwner) {
            FollowersListHandler(this@FollowersFragment)(it)
        }

    }


    private fun showRemoveFollowerDialog(follower: Follower) {
        AlertDialogBuilder(requireContext()).apply {
            setTitle(
                getString(
                    R.string.remove_follower_dialog_title,
                    follower.fullName.ifEmpty { getString(R.string.general_anonymous_user) })
            )
            setMessage(R.string.remove_follower_dialog_message)
            setPositiveButton(R.string.general_remove) { _, _ ->
                viewModel.viewModelScope.launch {
                    viewModel.removeFollowerJob(follower.id)
                }
            }
            setNegativeButton(R.string.cancel)

            show()
        }
    }

    private fun loadNextPage() {
        // If pagination, its links or the next link is null, there is no further page and nothing
        // is launched.
        viewModel.pagination?.links?.next?.also {
            viewModel.viewModelScope.launch {
                viewModel.retrieveNextPageJob(it)
            }
        }
    }
}
