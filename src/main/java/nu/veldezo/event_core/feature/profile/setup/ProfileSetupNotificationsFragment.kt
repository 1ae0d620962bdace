/*
 * Sets up the notification-preferences page of the profile setup flow, with one switch row for the
 * "general" channel and one for "live_tracking". onResume reads whether each channel is enabled on
 * the device and writes that map to viewModel.mutableSettings, and each switch writes its own key
 * back to the same map. Whenever viewModel.settings emits, both rows are redrawn through
 * bindToggleRow. The next button hands the settings value to the nav-graph-scoped setup view
 * model.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import eventapp.ActiveEvent
import app.ext.viewBinding
import theme.resolveColor as getColorFromAttr
import notifications.isChannelEnabled as isNotificationChannelEnabled
import com.google.android.material.switchmaterial.SwitchMaterial
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.R
import nu.veldezo.event_core.databinding.FragmentProfileSetupNotificationsBinding
import nu.veldezo.event_core.databinding.SettingsSwitchBinding

@AndroidEntryPoint
class ProfileSetupNotificationsFragment : Hilt_ProfileSetupNotificationsFragment() {
    private val binding by viewBinding(FragmentProfileSetupNotificationsBinding::bind)

    private val viewModel: ProfileSetupNotificationsViewModel by viewModels()

    /**
     * Scoped to the R.id.profileSetup graph, so every fragment in that graph that asks for it gets
     * the same instance.
     */
    private val setupViewModel: ProfileSetupViewModel by hiltNavGraphViewModels(R.id.profileSetup)

    /**
     * Without arguments or the key, this is false and the button reads "next".
     */
    private val isLastPage: Boolean by lazy {
        arguments?.getBoolean(EXTRA_IS_LAST_PAGE, false) ?: false
    }

    override fun onResume() {
        super.onResume()

        // Read the current channel states so the toggles reflect them
        val notificationManager = NotificationManagerCompat.from(requireContext())
        val general = notificationManager.isNotificationChannelEnabled("general")
        val liveTracking = notificationManager.isNotificationChannelEnabled("live_tracking")
        // Runs on every resume and replaces the whole map, so switch changes made before leaving
        // the screen are overwritten by the device's channel states when it comes back.
        viewModel.mutableSettings.value = mapOf(
            "general" to general,
            "live_tracking" to liveTracking
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each switch listener copies the current map, or an empty one if null, and replaces only
        // its own key. For example, {general=true, live_tracking=false} plus ("general" to false)
        // gives {general=false, live_tracking=false}.
        binding.run {
            title.text = getString(R.string.profile_setup_notifications_title).format()

            (toggleContainer.generalUpdates.toggle as SwitchMaterial).setOnCheckedChangeListener { _, isChecked ->
                viewModel.mutableSettings.value = viewModel.mutableSettings.value.orEmpty() + ("general" to isChecked)
            }
            (toggleContainer.liveTrackingUpdates.toggle as SwitchMaterial).setOnCheckedChangeListener { _, isChecked ->
                viewModel.mutableSettings.value = viewModel.mutableSettings.value.orEmpty() + ("live_tracking" to isChecked)
            }

            nextButton.setText(if (isLastPage) R.string.general_finish else R.string.general_next)
            nextButton.setOnClickListener {
                // Passes the settings value as it is now, which is null if settings has not
                // emitted yet.
                setupViewModel.nextStep(viewModel.settings.value)
            }
        }

        // A missing key or a null value counts as off. Only the general row shows a divider.
        viewModel.settings.observe(viewLifecycleOwner) { settings ->
            binding.toggleContainer.generalUpdates.bindToggleRow(
                R.string.profile_setup_notifications_general,
                true,
                settings["general"] == true
            )

            binding.toggleContainer.liveTrackingUpdates.bindToggleRow(
                R.string.profile_setup_notifications_live,
                false,
                settings["live_tracking"] == true
            )
        }
    }

    /**
     * Applies the event's primary color to the icon and switch, then sets the label, checked
     * state, divider and dimming for one row.
     */
    private fun SettingsSwitchBinding.bindToggleRow(
        @StringRes text: Int,
        showDivider: Boolean,
        checked: Boolean
    ) {
        icon.imageTintList = ActiveEvent.getPrimaryColorStateList()

        val toggleSwitch = toggle as SwitchMaterial
        toggleSwitch.run {
            // Checked thumbs use the primary color and unchecked thumbs use the theme's
            // colorOnBackground.
            thumbTintList = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf(-android.R.attr.state_checked)
                ),
                intArrayOf(
                    ActiveEvent.getPrimaryColor(),
                    getColorFromAttr(R.attr.colorOnBackground, this@bindToggleRow.root)
                )
            )
            // An alpha of 130 out of 255 gives the checked track about 51% opacity.
            trackTintList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
                intArrayOf(
                    ColorUtils.setAlphaComponent(ActiveEvent.getPrimaryColor(), 130),
                    ContextCompat.getColor(this@bindToggleRow.root.context, R.color.color_on_background_12)
                )
            )
        }

        icon.setImageResource(R.drawable.ic_bell_padded)
        title.setText(text)

        toggleSwitch.run {
            isChecked = checked
            // The switch stays enabled even when dimmed, so an unchecked row can be turned back
            // on.
            isEnabled = true
        }

        divider.isVisible = showDivider

        // Dim disabled items
        val alpha = if (checked) 1.0f else 0.3f
        // Unchecked rows drop to 30% opacity across the icon, title and switch.
        icon.alpha = alpha
        title.alpha = alpha
        toggleSwitch.alpha = alpha
    }

    companion object {
        /**
         * Argument key read by isLastPage.
         */
        private const val EXTRA_IS_LAST_PAGE = "extra_is_last_page"
    }
}
