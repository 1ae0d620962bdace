/*
 * A fragment that turns ProfileViewModel's LiveData outputs into UI changes and navigation, with
 * all observers registered in onViewCreated against viewLifecycleOwner so they stop when the view
 * is destroyed. The loading overlay follows loadingIndicator. Onboarding parts route to one of two
 * onboarding screens. Profile emissions are tracked and handed to ProfileFragmentSwitcher. Each
 * boolean state navigates or acts only when it carries true. Onboarding completion and logout both
 * end in mainViewModel.updatePushToken(), and that view model is activity-scoped, so the call
 * reaches the instance the activity holds. profileViewModel is scoped to this fragment.
 */
package nu.veldezo.event_core.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ext.observe
import app.ext.viewBinding
import app.ui.lazyNavController
import com.mylaps.eventapp.westminster.R
import androidx.activity.result.contract.ActivityResultContracts
import app.profile.handlers.ProfileFragmentSwitcher
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.OnboardingPart
import nu.veldezo.event_core.databinding.FragmentProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel

/**
 * The layout is passed to the base constructor, so the view is inflated from
 * R.layout.fragment_profile before onViewCreated runs.
 */
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    /**
     * Bound to the inflated view and read only inside onViewCreated and the observers it
     * registers.
     */
    private val binding by viewBinding(FragmentProfileBinding::bind)

    val profileViewModel by viewModels<ProfileViewModel>()

    // Shared with the activity
    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Public, like mainViewModel, so helpers that receive this fragment can use it.
     */
    val navController by lazyNavController()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED. The result callback does nothing.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Registered the same way as resultLauncher, and its result is likewise ignored.
     */
    val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The spinner takes the active event's primary colour on every view creation.
        binding.loadingIndicator.indeterminateTintList = ActiveEvent.primaryColorStateList

        // Show the loading overlay while the profile is refreshed
        profileViewModel.loadingIndicator.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.isVisible = isLoading
        }

        // Event observers
        // Open the next onboarding part
        profileViewModel.onboardingPart.observe(viewLifecycleOwner) {
            // Only Second goes to the profile onboarding screen. Every other part, including None,
            // goes to the email onboarding screen.
            when (it) {
                OnboardingPart.Second -> {
                    navController.navigate(ProfileFragmentDirections.toOnboardingProfile())
                }
                else -> {
                    navController.navigate(ProfileFragmentDirections.toOnboardingEmail())
                }
            }
        }

        // No onboarding part is left
        profileViewModel.onboardingCompleted.observe(viewLifecycleOwner) {
            // Reached when retrieveProfile finds no next onboarding part, and it triggers the same
            // push-token update as logout.
            mainViewModel.updatePushToken()
        }

        // A null profile counts as logged out: it is tracked with isLoggedIn false, and the
        // switcher still receives the null.
        profileViewModel.profileData.observe(viewLifecycleOwner) { profile ->
            profileViewModel.trackProfileView(profile != null)
            // A new switcher is built for each emission and decides how this fragment shows the
            // given profile.
            ProfileFragmentSwitcher(this).invoke(profile)
        }

        // Refresh state observers
        observe(
            profileViewModel.refreshState,
            viewLifecycleOwner
        ) { isRefreshing ->
            if (isRefreshing) {
                // This action comes from ProfileWrapperFragmentDirections, as do updates, payment,
                // notifications, privacy and settings. The other actions come from
                // ProfileFragmentDirections.
                navController.navigate(ProfileWrapperFragmentDirections.toRefresh())
            }
        }

        // loadingState turns true through ClickHandlers.login, so it stands for a login click
        // rather than progress.
        observe(
            profileViewModel.loadingState,
            viewLifecycleOwner
        ) { isLoadingClicked ->
            if (isLoadingClicked) {
                navController.navigate(ProfileFragmentDirections.toLogin())
            }
        }

        observe(
            profileViewModel.logoutState,
            viewLifecycleOwner
        ) { isLoggingOut ->
            if (isLoggingOut) {
                // Logout is delegated to MainLogoutAction, whose only effect is
                // mainViewModel.updatePushToken().
                MainLogoutAction(this).invoke()
            }
        }

        observe(
            profileViewModel.onboardingState,
            viewLifecycleOwner
        ) { isOnboardingClicked ->
            if (isOnboardingClicked) {
                // This click does not navigate. It reloads the event list in the view model, which
                // toggles refreshing while it runs.
                profileViewModel.retrieveEvents()
            }
        }

        observe(
            profileViewModel.updatesState,
            viewLifecycleOwner
        ) { isUpdatesClicked ->
            if (isUpdatesClicked) {
                navController.navigate(ProfileWrapperFragmentDirections.toUpdates())
            }
        }

        observe(
            profileViewModel.paymentState,
            viewLifecycleOwner
        ) { isPaymentClicked ->
            if (isPaymentClicked) {
                navController.navigate(ProfileWrapperFragmentDirections.toPayment())
            }
        }

        observe(
            profileViewModel.notificationsState,
            viewLifecycleOwner
        ) { isNotificationsClicked ->
            if (isNotificationsClicked) {
                navController.navigate(ProfileWrapperFragmentDirections.toNotifications())
            }
        }

        observe(
            profileViewModel.privacyState,
            viewLifecycleOwner
        ) { isPrivacyClicked ->
            if (isPrivacyClicked) {
                navController.navigate(ProfileWrapperFragmentDirections.toPrivacy())
            }
        }

        observe(
            profileViewModel.connectStartNumberState,
            viewLifecycleOwner
        ) { isConnectStartNumberClicked ->
            if (isConnectStartNumberClicked) {
                // Set by trackConnectStartClick after it sends its analytics event.
                navController.navigate(ProfileFragmentDirections.toSyncStartNumber())
            }
        }

        observe(
            profileViewModel.settingsState,
            viewLifecycleOwner
        ) { settingsClicked ->
            if (settingsClicked) {
                // Set by trackSettingsClick after it sends its analytics event.
                navController.navigate(ProfileWrapperFragmentDirections.toSettings())
            }
        }
    }

}
