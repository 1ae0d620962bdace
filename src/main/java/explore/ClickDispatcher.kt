package explore

import android.view.View
import app.ui.navigateSafely
import androidx.navigation.ActionOnlyNavDirections
import com.mylaps.eventapp.westminster.R
import nu.veldezo.event_core.feature.explore.ExploreFragment

/**
 * The explore screen's following button (request 8): opens the participants the user follows.
 * The explore case of app.ui.clicks2's ClickDispatcher, whose other cases belong to other screens.
 */
class ClickDispatcher(val requestCode: Int, val fragment: ExploreFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (requestCode) {
            8 -> fragment.navController.navigateSafely(ActionOnlyNavDirections(R.id.action_explore_to_favoritesFragment))
        }
    }
}
