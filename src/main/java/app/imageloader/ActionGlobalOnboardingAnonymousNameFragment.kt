/*
 * Describes navigation to the anonymous-name onboarding screen, with a single flag.
 */
package app.imageloader

import android.os.Bundle
import com.mylaps.eventapp.westminster.R
import androidx.navigation.NavDirections

data class ActionGlobalOnboardingAnonymousNameFragment(
  val isOverlay: Boolean = true
) : NavDirections {
  override fun getActionId(): Int = R.id.action_global_onboardingAnonymousNameFragment

  override fun getArguments(): Bundle {
    val result = Bundle()
    // The flag is always written, so leaving out the argument still sends true.
    result.putBoolean("isOverlay", this.isOverlay)
    return result
  }
}
