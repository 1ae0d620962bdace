package nu.veldezo.event_core.feature.onboarding.name

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** Where OnboardingAnonymousNameFragment navigates: Sport ID's register screen (the graph's registerActivity). */
object OnboardingAnonymousNameFragmentDirections {
    fun fromAnonymousNameToRegister(): NavDirections = ActionOnlyNavDirections(R.id.action_global_registerActivity)
}
