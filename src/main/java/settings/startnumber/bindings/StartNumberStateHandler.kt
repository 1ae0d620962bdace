/*
 * Renders each start number UI state onto the settings screen by setting the title, the
 * description under the number field and a status icon, then reports back to the profile view
 * model. Linked also publishes the participant to the main view model. Invalid is split further by
 * its code. A state matched by no branch leaves the screen unchanged.
 */
package settings.startnumber.bindings

import android.view.View
import android.widget.ImageView
import com.mylaps.eventapp.westminster.R
import eventapp.ActiveEvent
import java.time.format.FormatStyle
import app.ui.DateFormatter
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment

class StartNumberStateHandler(
    private val fragment: SettingsEditProfileStartNumberFragment
) : (ProfileStartNumberViewModel.UiState) -> Unit {
    override fun invoke(state: ProfileStartNumberViewModel.UiState) {
        val fragment = fragment
        when {
            // Idle empties the title, uses the generic description and hides the icon; it is the
            // only branch that skips onStartNumberChanged.
            state is ProfileStartNumberViewModel.UiState.Idle -> {
                fragment.binding.title.setText("")
                fragment.binding.startNumberLayout.description.setText(R.string.profile_start_number_description)
                fragment.binding.startNumberLayout.statusIcon.setVisibility(View.GONE)
            }

            state is ProfileStartNumberViewModel.UiState.Linked -> {
                fragment.binding.title.setText(R.string.profile_setup_start_number_connected_title)
                // A participant without a race passes two empty strings into the format, so the
                // text still renders, just with blanks.
                fragment.binding.startNumberLayout.description.setText(
                    fragment.getString(
                        R.string.profile_setup_start_number_connected_description,
                        state.participant.race?.name.orEmpty(),
                        state.participant.race?.let { DateFormatter.format(it.start, FormatStyle.LONG) }.orEmpty()
                    )
                )
                val statusIcon = fragment.binding.startNumberLayout.statusIcon as ImageView
                statusIcon.setImageResource(R.drawable.ic_check_circle)
                // A tick tinted with the event's secondary colour marks success; NotValidated uses
                // a question icon with the primary colour instead.
                statusIcon.setImageTintList(ActiveEvent.getSecondaryColorStateList())
                statusIcon.setVisibility(View.VISIBLE)
                fragment.profileViewModel.onStartNumberChanged(true)
                // Shares the linked participant through the main view model's participantState.
                fragment.mainViewModel.participantState.value = state.participant
            }

            state is ProfileStartNumberViewModel.UiState.NotValidated -> {
                fragment.binding.title.setText(R.string.profile_setup_start_number_not_validated_title)
                fragment.binding.startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description)
                val statusIcon = fragment.binding.startNumberLayout.statusIcon as ImageView
                statusIcon.setImageResource(R.drawable.ic_question_circle)
                statusIcon.setImageTintList(ActiveEvent.getPrimaryColorStateList())
                statusIcon.setVisibility(View.VISIBLE)
                fragment.profileViewModel.onStartNumberChanged(true)
            }

            state is ProfileStartNumberViewModel.UiState.Invalid -> {
                // Only 409 and 422 change the text and call validateStartNumber; any other code
                // leaves title and description as they were but still reaches onStartNumberChanged
                // below.
                when (state.code) {
                    // 409 shows the already-claimed text with no icon.
                    409 -> {
                        fragment.binding.title.setText(R.string.profile_setup_start_number_already_claimed_title)
                        fragment.binding.startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description)
                        fragment.binding.startNumberLayout.statusIcon.setVisibility(View.GONE)
                        fragment.profileViewModel.validateStartNumber()
                    }

                    // 422 shows the invalid title with the generic description.
                    422 -> {
                        fragment.binding.title.setText(R.string.profile_setup_start_number_invalid_title)
                        fragment.binding.startNumberLayout.description.setText(R.string.profile_start_number_description)
                        fragment.binding.startNumberLayout.statusIcon.setVisibility(View.GONE)
                        fragment.profileViewModel.validateStartNumber()
                    }

                    else -> Unit
                }
                // Called with true for every Invalid code, including the ones the inner when
                // ignores.
                fragment.profileViewModel.onStartNumberChanged(true)
            }

            state is ProfileStartNumberViewModel.UiState.Unlinked -> {
                // Unlinked leaves the status icon alone, so whatever visibility an earlier state
                // set stays in place.
                fragment.binding.title.setText(R.string.profile_start_number_unlinked_title)
                fragment.binding.startNumberLayout.description.setText(R.string.profile_start_number_description)
                fragment.profileViewModel.onStartNumberChanged(true)
            }

            else -> Unit
        }
    }
}
