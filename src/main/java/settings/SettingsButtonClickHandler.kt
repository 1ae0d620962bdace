package settings

import android.content.DialogInterface
import android.content.Intent
import app.analytics.EventParams
import app.analytics.TrackedEvent
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import followers.FeedbackSuggestionListener
import app.dialog.AlertDialogBuilder
import navigation.NavigationUtils
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.SettingsFragment
import app.sportid.IntArrayParcel
import app.sportid.StringPairParcel
import app.support.BugReportListener
import app.ui.openUrl

class SettingsButtonClickHandler(private val fragment: SettingsFragment) : Function1<SettingsButtonAction, Unit> {
    override fun invoke(action: SettingsButtonAction) {
        when (action) {
            SettingsButtonAction.REGISTER -> fragment.activityResultLauncher.launch(
                Intent(
                    fragment.requireActivity(),
                    nu.veldezo.sportid.register.RegisterActivity::class.java
                ).apply {
                    putExtra("extra_uses_poe_editor", true)
                    putExtra("extra_hide_nationality", (ActiveEvent.currentEventLiveData.value as Event?)?.hideCountryOption ?: false)
                    putExtra(
                        "extra_customization", IntArrayParcel(
                            ActiveEvent.primaryColor, intArrayOf(R.anim.activity_bounce_enter, R.anim.activity_bounce_exit)
                        )
                    )
                    putExtra(
                        "extra_url_overrides",
                        StringPairParcel(ActiveEvent.termsUrl, ActiveEvent.privacyPolicyUrl)
                    )
                }
            )
            SettingsButtonAction.LOG_IN -> fragment.secondActivityResultLauncher.launch(
                Intent(
                    fragment.requireActivity(),
                    nu.veldezo.sportid.login.LoginActivity::class.java
                ).apply {
                    putExtra(
                        "extra_customization", IntArrayParcel(
                            ActiveEvent.primaryColor, intArrayOf(R.anim.activity_bounce_enter, R.anim.activity_bounce_exit)
                        )
                    )
                }
            )
            SettingsButtonAction.EDIT_PROFILE -> NavigationUtils.navigate(R.id.action_settingsFragment_to_settingsEditProfileFragment, fragment.navController)
            SettingsButtonAction.LOG_OUT -> {
                val dialog = AlertDialogBuilder(fragment.requireContext())
                dialog.setTitle(R.string.profile_logout_dialog_title)
                dialog.setMessage(R.string.profile_logout_dialog_message)
                dialog.setPositiveButton(R.string.general_yes, DialogInterface.OnClickListener { _, _ ->
                    fragment.mainViewModel.logout()
                })
                dialog.setNegativeButton(R.string.general_no)
                dialog.show()
            }
            SettingsButtonAction.UNITS -> NavigationUtils.navigate(R.id.action_settingsFragment_to_settingsUnitsFragment, fragment.navController)
            SettingsButtonAction.FEATURES -> NavigationUtils.navigate(R.id.action_settingsFragment_to_settingsFeaturesFragment, fragment.navController)
            SettingsButtonAction.APPEARANCE -> NavigationUtils.navigate(R.id.action_settingsFragment_to_settingsAppearanceFragment, fragment.navController)
            SettingsButtonAction.PRIVACY_POLICY -> {
                fragment.analytics.sender.send(TrackedEvent("settings_click_privacy_policy", EventParams.Default()))
                fragment.openUrl(ActiveEvent.privacyPolicyUrl)
            }
            SettingsButtonAction.TERMS_OF_USE -> {
                fragment.analytics.sender.send(TrackedEvent("settings_click_terms_of_use", EventParams.Default()))
                fragment.openUrl(ActiveEvent.termsUrl)
            }
            SettingsButtonAction.FEEDBACK -> {
                val emailHelper = fragment.emailHelper
                val context = fragment.requireContext()
                val profile = fragment.mainViewModel.profile.d() as Profile?
                val dialog = AlertDialogBuilder(context)
                dialog.addPrimaryAction(R.string.feedback_report_bug, BugReportListener(emailHelper, context, profile))
                dialog.addSecondaryAction(R.string.feedback_suggestion, FeedbackSuggestionListener(emailHelper, 2, context))
                dialog.setNegativeButton(R.string.general_cancel)
                dialog.show()
            }
            SettingsButtonAction.ABOUT -> NavigationUtils.navigate(R.id.action_settingsFragment_to_aboutBottomSheetFragment, fragment.navController)
            else -> {}
        }
    }

}
