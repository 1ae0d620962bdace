/*
 * Shows the notifications list with pull to refresh and turns taps into navigation. The adapter is
 * built once per fragment and routes item taps, the settings entry and reaching the list's bottom
 * to navigation or the view model. onViewCreated wires up the back button, refresh and the
 * recycler. It then observes the view model's loading flag and notification list against the view
 * lifecycle, so updates stop when the view goes away.
 */
package nu.veldezo.event_core.feature.notifications

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ext.viewBinding
import app.imageloader.ActionGlobalArticleBottomSheetFragment
import app.imageloader.ActionGlobalTracking
import app.notifications.NotificationItemDecoration
import app.notifications.NotificationsAdapter
import app.notifications.NotificationsListUpdater
import base.loading
import theme.ThemeAttributes
import app.ui.lazyNavController
import app.ui.navigateSafely
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.databinding.FragmentNotificationsBinding

@AndroidEntryPoint
class NotificationsFragment : Hilt_NotificationsFragment(R.layout.fragment_notifications) {

    /**
     * The block clears the recycler's adapter; since onViewCreated sets it again, the same adapter
     * field is reattached to each new view.
     */
    val binding by viewBinding(FragmentNotificationsBinding::bind) {
        recycler.adapter = null
    }

    val viewModel: NotificationsViewModel by viewModels()
    private val navController by lazyNavController()

    /**
     * Built once with the fragment, so it outlives each view. Finished participants open their map
     * marker, passed and started ones open tracking by participant and race id, articles open a
     * bottom sheet, official results open the ranking list, and any other type is ignored.
     */
    val notificationsAdapter = NotificationsAdapter(
        onNotificationClick = {
            when (it) {
                is Notification.ParticipantFinished -> {
                    navController.navigateSafely(it.participant.createMapMarker())
                }

                is Notification.ParticipantPassed -> {
                    navController.navigateSafely(
                        ActionGlobalTracking(
                            participantId = it.participant.id,
                            raceId = it.participant.raceId
                        )
                    )
                }

                is Notification.ParticipantStarted -> {
                    navController.navigateSafely(
                        ActionGlobalTracking(
                            participantId = it.participant.id,
                            raceId = it.participant.raceId
                        )
                    )
                }

                is Notification.Article -> {
                    navController.navigateSafely(ActionGlobalArticleBottomSheetFragment(articleId = it.articleId))
                }

                is Notification.OfficialResults -> {
                    navController.navigate(R.id.action_notificationsFragment_to_ranking_list)
                }

                else -> {}
            }
        },
        onSettingsClick = {
            navController.navigate(R.id.action_notificationsFragment_to_settingsFragment)
        },
        onScrollBottom = {
            viewModel.nextPageLoader()
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs each time the view is created, so coming back to this screen records another view.
        viewModel.analytics.trackNotificationsView()

        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.swipeRefresh.apply {
            setColorSchemeColors(
                ThemeAttributes.resolveColor(
                    R.attr.colorPrimary,
                    this
                ),
                ThemeAttributes.resolveColor(
                    R.attr.colorAccent,
                    this
                )
            )
            // A pull starts a new retrieval; the spinner is then cleared by the loading observer
            // below.
            setOnRefreshListener {
                viewModel.retrieveNotificationsJob()
            }
        }

        binding.recycler.addItemDecoration(NotificationItemDecoration(this))
        binding.recycler.adapter = notificationsAdapter

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }

        // Observe list updates
        viewModel.notifications.observe(viewLifecycleOwner) {
            // A new updater is made for each emitted list and applied at once.
            NotificationsListUpdater(this)(it)
        }
    }
}
