/*
 * Typed holder for the anonymous-name screen's single required argument, isOverlay, rebuilt from
 * the fragment's argument bundle.
 */
package onboarding.anonymousname

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardingAnonymousNameFragmentArgs(
    val isOverlay: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardingAnonymousNameFragmentArgs {
            bundle.apply {
                setClassLoader(OnboardingAnonymousNameFragmentArgs::class.java.classLoader)
                val __isOverlay: Boolean
                // A missing key fails at once with IllegalArgumentException rather than falling
                // back to false, because this argument declares no default value.
                if (containsKey("isOverlay")) {
                    __isOverlay = getBoolean("isOverlay")
                } else {
                    throw IllegalArgumentException("Required argument \"isOverlay\" is missing and does not have an android:defaultValue")
                }
                return OnboardingAnonymousNameFragmentArgs(__isOverlay)
            }
        }
    }
}
