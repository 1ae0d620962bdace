// What the fragment component does for the profile setup's fragments when they attach (their Hilt_ bases call these;
// app/di2's BaseFragmentEntryPoint implements them). None of the fragments has @Inject fields.
package profilesetup

/**
 * Each method takes no argument, so nothing is set on the fragment through it; the method names
 * must match the fragment names the Hilt_ bases call.
 */
interface ProfileSetupFragment_GeneratedInjector {
    fun injectProfileSetupFragment()
}

interface ProfileSetupImageFragment_GeneratedInjector {
    fun injectProfileSetupImageFragment()
}

interface ProfileSetupNotificationsFragment_GeneratedInjector {
    fun injectProfileSetupNotificationsFragment()
}

interface ProfileSetupRoleFragment_GeneratedInjector {
    fun injectProfileSetupRoleFragment()
}

interface ProfileSetupLiveTrackingFragment_GeneratedInjector {
    fun injectProfileSetupLiveTrackingFragment()
}

interface ProfileSetupGpsFragment_GeneratedInjector {
    fun injectProfileSetupGpsFragment()
}

interface ProfileSetupPrivacyFragment_GeneratedInjector {
    fun injectProfileSetupPrivacyFragment()
}

interface ProfileSetupShareProfileFragment_GeneratedInjector {
    fun injectProfileSetupShareProfileFragment()
}
