package nu.veldezo.event_core.feature.profile.qr

import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.westminster.R

/** Where the QR code sheet leads: the camera's QR scanner, and sharing the profile. */
object ProfileHostNavDirections {
    fun cyviRexScanner(): NavDirections = ActionOnlyNavDirections(R.id.action_cyviRexBottomSheetFragment_to_scanQrFragment)

    fun cyviRexShare(): NavDirections = ActionOnlyNavDirections(R.id.action_cyviRexBottomSheetFragment_to_profileSetupFragment)
}

/** The destination the navigation stands on now (the state a navigation starts from). */
fun NavController.profileHostState(): Int? = currentDestination?.id

/** Navigates to what [directions] gives only while the navigation still stands on [state] (no double taps). */
fun Fragment.safeNavigate(state: Int?, directions: NavController.() -> NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.id == state) {
        navController.navigate(navController.directions())
    }
}
