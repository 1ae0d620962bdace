/*
 * Maps each start number UiState to the step's title, description and status icon, and to the Next
 * enabled flag held in startNumberViewModel. Idle, Invalid and Unlinked disable Next, while Linked
 * and NotValidated enable it. Any other state falls into the else branch and leaves the screen
 * unchanged.
 */
package app.profile.setup

import android.view.View
import androidx.core.view.isVisible
import java.time.format.FormatStyle
import app.time.formatDate
import com.mylaps.eventapp.westminster.R
import kotlin.jvm.internal.Lambda
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.UiState
import eventapp.ActiveEvent

internal class StartNumberStateUpdater(
    private val fragment: ProfileSetupStartNumberFragment,
) : Lambda<Unit>(1), (UiState) -> Unit {

    override fun invoke(state: UiState) {
        when (state) {
            is UiState.Idle -> {
                // Idle resets to the prompt text and hides a status icon left by an earlier Linked
                // or NotValidated state.
                fragment.binding.title.text = fragment.getString(R.string.profile_setup_start_number_title)
                fragment.binding.startNumberLayout.description.setText(R.string.profile_setup_start_number_description)
                fragment.binding.startNumberLayout.statusIcon.isVisible = false
                fragment.startNumberViewModel.setNextEnabled(false)
            }

            is UiState.Linked -> {
                fragment.binding.title.setText(R.string.profile_setup_start_number_connected_title)
                // Both format arguments fall back to an empty string when the linked info has no
                // race. The date is the race start formatted in the long style.
                fragment.binding.startNumberLayout.description.text = fragment.getString(
                    R.string.profile_setup_start_number_connected_description,
                    state.info.race?.name ?: "",
                    state.info.race?.let { formatDate(it.start, FormatStyle.LONG) } ?: "",
                )
                fragment.binding.startNumberLayout.statusIcon.apply {
                    setImageResource(R.drawable.ic_check_circle)
                    imageTintList = ActiveEvent.successTint
                    // Visibility is set explicitly because Idle and Invalid hide the icon.
                    visibility = View.VISIBLE
                }
                fragment.startNumberViewModel.setNextEnabled(true)
            }

            is UiState.NotValidated -> {
                fragment.binding.title.setText(R.string.profile_setup_start_number_not_validated_title)
                fragment.binding.startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description)
                fragment.binding.startNumberLayout.statusIcon.apply {
                    setImageResource(R.drawable.ic_question_circle)
                    imageTintList = ActiveEvent.warningTint
                    visibility = View.VISIBLE
                }
                fragment.startNumberViewModel.setNextEnabled(true)
            }

            is UiState.Invalid -> {
                // Codes 409 and 422 each set their own texts, clear the input and hide the icon.
                // Any other code leaves the title, description and icon as they were, but still
                // disables Next below.
                when (state.code) {
                    409 -> {
                        fragment.binding.title.setText(R.string.profile_setup_start_number_already_claimed_title)
                        fragment.binding.startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description)
                        fragment.binding.startNumberLayout.statusIcon.isVisible = false
                        fragment.startNumberViewModel.clearInput()
                    }

                    422 -> {
                        fragment.binding.title.setText(R.string.profile_setup_start_number_invalid_title)
                        // The 422 case uses the general start number description rather than a
                        // setup-specific one.
                        fragment.binding.startNumberLayout.description.setText(R.string.profile_start_number_description)
                        fragment.binding.startNumberLayout.statusIcon.isVisible = false
                        fragment.startNumberViewModel.clearInput()
                    }
                }

                fragment.startNumberViewModel.setNextEnabled(false)
            }

            is UiState.Unlinked -> {
                // Unlinked does not touch the status icon, so it keeps the visibility and image
                // the previous state set.
                fragment.binding.title.setText(R.string.profile_start_number_unlinked_title)
                fragment.binding.startNumberLayout.description.setText(R.string.profile_start_number_description)
                fragment.startNumberViewModel.setNextEnabled(false)
            }

            else -> Unit
        }
    }
}
