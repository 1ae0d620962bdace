/*
 * Turns a tapped edit-profile row into navigation or a dialog on the owning fragment. Each field
 * action navigates to its own edit screen and forwards the fragment's navArgs. IMAGE offers a
 * choice between the fragment's camera and gallery launchers. DELETE_PROFILE asks for confirmation
 * before logging out and leaving the screen. Any other action is ignored.
 */
package app.settings.editprofile

import app.dialog.AlertDialogBuilder
import util.navigate
import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment

/**
 * Every branch reaches into the fragment for its navArgs, launchers, view model or nav controller.
 * requireContext throws if the fragment is not attached, so the handler should only be invoked
 * while the fragment is attached.
 */
class ButtonActionHandler(
    private val fragment: SettingsEditProfileFragment,
) : Function1<SettingsButtonAction, Unit> {

    override fun invoke(type: SettingsButtonAction) {
        when (type) {
            // The field rows share one pattern: a navigation action id plus the same navArgs, so
            // each child edit screen receives the parent's arguments unchanged.
            SettingsButtonAction.NAME -> navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileNameFragment,
                fragment.navArgs
            )

            SettingsButtonAction.DATE_OF_BIRTH -> navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileDateOfBirthFragment,
                fragment.navArgs
            )

            SettingsButtonAction.GENDER -> navigate(
                actionId = R.id.action_settingsEditProfileFragment_to_settingsEditProfileGenderFragment,
                fragment.navArgs
            )

            SettingsButtonAction.EMAIL -> navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileEmailFragment,
                fragment.navArgs
            )

            SettingsButtonAction.PASSWORD -> navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfilePasswordFragment,
                fragment.navArgs
            )

            SettingsButtonAction.NATIONALITY -> navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileCountryFragment,
                fragment.navArgs
            )

            SettingsButtonAction.ROLE -> navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileRoleFragment,
                fragment.navArgs
            )

            SettingsButtonAction.START_NUMBER -> navigate(
                R.id.action_settingsEditProfileFragment_to_settingsEditProfileStartNumberFragment,
                fragment.navArgs
            )

            SettingsButtonAction.IMAGE -> {
                AlertDialogBuilder(fragment.requireContext()).apply {
                    addItem(R.string.take_photo, DialogInterface.OnClickListener { _, _ -> fragment.cameraLauncher.launch(fragment.tempAvatarUri) })
                    addOption(R.string.choose_from_gallery, DialogInterface.OnClickListener { _, _ -> fragment.imagePickerLauncher.launch("image/*") })
                    setNegativeButton(R.string.cancel)
                    show()
                }
            }

            SettingsButtonAction.DELETE_PROFILE -> {
                AlertDialogBuilder(fragment.requireContext()).apply {
                    setIcon(
                        R.drawable.ic_trash,
                        ActiveEvent.primaryColor
                    )
                    setTitle(R.string.settings_remove_account_dialog_title)
                    setMessage(R.string.settings_remove_account_dialog_message)
                    setPositiveButton(
                        R.string.general_remove,
                        DialogInterface.OnClickListener { _, _ ->
                            fragment.mainViewModel.viewModelScope.launch { fragment.mainViewModel.logout(true) }
                            fragment.navController.navigateUp()
                        }
                    )
                    setNegativeButton(R.string.general_cancel)
                    show()
                }
            }

            else -> {}
        }
    }
}
