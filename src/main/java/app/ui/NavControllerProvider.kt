/*
 * Looks up the navigation host fragment on every invocation and returns its NavController.
 */
package app.ui

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.mylaps.eventapp.westminster.R

/** The NavController of the activity's navigation host (R.id.navigation_host), for `lazy(NavControllerProvider(this))`. */
class NavControllerProvider(private val activity: FragmentActivity) : () -> NavController {
    /**
     * The cast throws when no NavHostFragment sits at R.id.navigation_host, for example before the
     * activity's layout is set.
     */
    override fun invoke(): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navigation_host) as NavHostFragment).navController
}
