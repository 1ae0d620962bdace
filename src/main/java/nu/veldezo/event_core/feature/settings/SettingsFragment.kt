/*
 * Drives the settings screen. In onViewCreated, handler objects that receive the fragment itself
 * observe three things from SettingsViewModel: the list items fed to a SettingsAdapter, a progress
 * state for the loading overlay, and onboarding parts. Two activity-result launchers both route to
 * onSignInResult, which starts a profile retrieval in the view model's scope. When the event has a
 * race, notification settings are also pushed to the activity-scoped MainViewModel. The adapter is
 * referenced both by the recycler and by a field, and the binding's trailing block clears both.
 */
package nu.veldezo.event_core.feature.settings

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import session.AppSession
import settings.retrieveProfileCoroutine
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.viewBinding
import javax.inject.Inject
import androidx.core.app.NotificationManagerCompat
import nu.veldezo.event_core.databinding.FragmentSettingsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import settings.LoadingOverlayVisibilityHandler
import settings.OnboardingPartHandler
import settings.SettingsAdapter
import settings.SettingsAnalytics
import settings.SettingsButtonClickHandler
import settings.SettingsListHandler
import settings.SettingsSwitchClickHandler
import app.support.FeedbackIntents
import app.ui.lazyNavController

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {

    val settingsViewModel by viewModels<SettingsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * The trailing block runs with the binding as receiver. It detaches the adapter from the
     * recycler and nulls the adapter field, so neither reference is left holding the list.
     */
    val binding by viewBinding(FragmentSettingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }
    val navController by lazyNavController()

    @Inject
    lateinit var eventTracker: SettingsAnalytics
    /**
     * These getters only alias the injected fields. Like the fields, they throw
     * UninitializedPropertyAccessException if read before Hilt has injected them.
     */
    val analytics get() = eventTracker

    @Inject
    lateinit var helper: FeedbackIntents
    val emailHelper get() = helper
    var adapter: SettingsAdapter? = null
    /**
     * registerForActivityResult must be called before the fragment is created, which is why both
     * launchers are field initializers. Both results end up in onSignInResult.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { onSignInResult(it) }
    val secondActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onSignInResult(it) }

    // Registered or logged in: the profile is retrieved again, its next onboarding part posted and the main model refreshed
    private fun onSignInResult(result: ActivityResult) {
        // Only refresh the profile while a user is signed in
        if (result.resultCode == Activity.RESULT_OK && AppSession.loggedIn) {
            // The coroutine runs in the fragment-scoped view model's scope, so it is cancelled
            // when that view model is cleared. MainModelRefresher is handed this fragment.
            settingsViewModel.viewModelScope.launch { settingsViewModel.retrieveProfileCoroutine(MainModelRefresher(this@SettingsFragment)) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs on every view creation, so returning to this screen from the back stack tracks
        // another settings view.
        settingsViewModel.settingsActions.trackSettingsView()

        // Back button
        binding.back.setOnClickListener { navController.navigateUp() }

        // Loading indicator
        binding.loadingIndicator.indeterminateTintList = ActiveEvent.primaryColorStateList

        // Recycler view
        adapter = SettingsAdapter(SettingsButtonClickHandler(this), SettingsSwitchClickHandler(this))
        binding.recycler.adapter = adapter

        // Only events with a race pass the app's notification manager on to the main view model.
        if (ActiveEvent.hasRace) {
            mainViewModel.setNotificationSettings(NotificationManagerCompat.from(requireContext()))
        }

        // All three observers are bound to viewLifecycleOwner, so they are detached when the view
        // is destroyed and re-added when it is recreated.
        settingsViewModel.progressState.observe(viewLifecycleOwner, LoadingOverlayVisibilityHandler(this))

        settingsViewModel.items.observe(viewLifecycleOwner, SettingsListHandler(this))

        settingsViewModel.onboardingParts.observe(viewLifecycleOwner, OnboardingPartHandler(this))
    }
}
