package nu.veldezo.event_core.feature.settings

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.mylaps.eventapp.westminster.R
import dagger.hilt.android.AndroidEntryPoint
import eventapp.ActiveEvent
import app.ext.viewBinding
import javax.inject.Inject
import notifications.NotificationSettings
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

    private val settingsViewModel by viewModels<SettingsViewModel>()
    val mainViewModel by activityViewModels<MainViewModel>()

    private val binding by viewBinding(FragmentSettingsBinding::bind) {
        recycler.adapter = null
        adapter = null
    }
    private val navController by lazyNavController()

    @Inject
    lateinit var settingsAnalytics: SettingsAnalytics

    @Inject
    lateinit var feedbackIntents: FeedbackIntents
    private var adapter: SettingsAdapter? = null
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }
    private val secondActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingsViewModel.settingsActions.trackSettingsView()

        // Back button
        binding.back.setOnClickListener { navController.navigateUp() }

        // Loading indicator
        binding.loadingIndicator.indeterminateTintList = ActiveEvent.primaryColorStateList

        // Recycler view
        adapter = SettingsAdapter(SettingsButtonClickHandler(this), SettingsSwitchClickHandler(this))
        binding.recycler.adapter = adapter

        if (ActiveEvent.hasRace) {
            mainViewModel.setNotificationSettings(NotificationSettings(requireContext()))
        }

        settingsViewModel.progressState.observe(viewLifecycleOwner, LoadingOverlayVisibilityHandler(this))

        settingsViewModel.items.observe(viewLifecycleOwner, SettingsListHandler(this))

        settingsViewModel.onboardingParts.observe(viewLifecycleOwner, OnboardingPartHandler(this))
    }
}
