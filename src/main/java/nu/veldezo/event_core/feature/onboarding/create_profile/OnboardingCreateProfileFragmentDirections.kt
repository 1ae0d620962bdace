package nu.veldezo.event_core.feature.onboarding.create_profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mylaps.eventapp.westminster.R

/** Where OnboardingCreateProfileFragment navigates: Sport ID's register screen (the graph's registerActivity). */
object OnboardingCreateProfileFragmentDirections {
    fun fromCreateProfileToRegister(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_registerActivity)
}
