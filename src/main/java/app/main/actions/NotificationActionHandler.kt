/*
 * Maps each notification action to a response. Participant details load in the view model's scope,
 * while the live tracking, article and dismiss actions navigate through the activity's nav
 * controller with navigateSafely.
 */
package app.main.actions

import app.ui.navigateSafely
import app.ui.navigateSafely
import app.imageloader.ActionGlobalArticleBottomSheetFragment
import app.imageloader.ActionGlobalTracking
import nu.veldezo.event_core.data.model.NotificationAction
import nu.veldezo.event_core.feature.main.MainActivity
import com.mylaps.eventapp.westminster.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.ActionOnlyNavDirections

class NotificationActionHandler(private val activity: MainActivity) : (NotificationAction) -> Unit {

    override fun invoke(action: NotificationAction) {
        val navController = activity.navController

        // Dismissing a notification still navigates, to the ranking list.
        when (action) {
            is NotificationAction.ParticipantDetailAction -> {
                val model = activity.viewModel
                // The lookup may reach the network, so it runs in viewModelScope and invoke
                // returns at once. The participant shows up later through
                // followedParticipantState.
                model.viewModelScope.launch {
                    HandleParticipantDeepLinkCoroutine(model, action.participantId)()
                }
            }

            is NotificationAction.LiveTrackingAction -> {
                navController.navigateSafely(ActionGlobalTracking(action.participantId, action.raceId))
            }

            is NotificationAction.ArticleAction -> {
                navController.navigateSafely(ActionGlobalArticleBottomSheetFragment(action.articleId))
            }

            is NotificationAction.DismissAction ->
                navController.navigateSafely(ActionOnlyNavDirections(R.id.action_global_ranking_list))
        }
    }
}
