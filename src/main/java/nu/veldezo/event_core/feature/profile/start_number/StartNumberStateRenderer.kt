/*
 * Turns each UiState from the start-number view model into title, description and icon changes,
 * reading the fragment's binding again on every call. Because it is a (UiState) -> Unit, it can be
 * passed wherever such a function is expected. Apart from drawing, most branches call back into
 * the view model to set startNumberValid, and Invalid also raises a submit request, so rendering
 * feeds the form's flags. Linked also publishes the participant to the fragment's main view model.
 */
package nu.veldezo.event_core.feature.profile.start_number

import androidx.core.view.isVisible
import com.mylaps.eventapp.westminster.R
import app.ui.DateFormatter
import eventapp.ActiveEvent
import java.time.format.FormatStyle
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel.UiState

class StartNumberStateRenderer(
    private val fragment: ProfileStartNumberBottomSheetFragment,
) : (UiState) -> Unit {

    override fun invoke(state: UiState) {
        val binding = fragment.binding

        when (state) {
            // Idle clears the title and hides the icon but leaves startNumberValid at its previous
            // value.
            UiState.Idle -> {
                binding.tvTitle.setText("")

                binding.startNumberLayout.tvDescription.setText(R.string.profile_start_number_description)

                with(binding.startNumberLayout.statusIcon) {
                    isVisible = false
                }
            }

            // The icon is not touched here, so it keeps the image and visibility from the previous
            // state.
            UiState.Unlinked -> {
                binding.tvTitle.setText(R.string.profile_start_number_unlinked_title)

                binding.startNumberLayout.tvDescription.setText(R.string.profile_start_number_description)

                fragment.startNumberViewModel.onStartNumberChanged(false)
            }

            is UiState.Linked -> {
                binding.tvTitle.setText(R.string.profile_setup_start_number_connected_title)

                // A missing race name or start time becomes an empty string in the description,
                // and the start is formatted in the long style.
                binding.startNumberLayout.tvDescription.text = fragment.getString(
                    R.string.profile_setup_start_number_connected_description,
                    state.participant.race?.name.orEmpty(),
                    state.participant.race?.start
                        ?.let { DateFormatter.format(it, FormatStyle.LONG) }
                        .orEmpty(),
                )

                with(binding.startNumberLayout.statusIcon) {
                    setImageResource(R.drawable.ic_check_circle)
                    setImageTintList(ActiveEvent.secondaryColorStateList)
                    isVisible = true
                }

                fragment.startNumberViewModel.onStartNumberChanged(true)

                // Share the linked participant with the main view model
                fragment.mainViewModel.participantState.value = state.participant
            }

            // A number that is stored but not tied to a participant still counts as valid input,
            // and it is shown with a question icon in the primary colour.
            UiState.NotValidated -> {
                binding.tvTitle.setText(R.string.profile_setup_start_number_not_validated_title)

                binding.startNumberLayout.tvDescription.setText(R.string.profile_setup_start_number_not_validated_description)

                with(binding.startNumberLayout.statusIcon) {
                    setImageResource(R.drawable.ic_question_circle)
                    setImageTintList(ActiveEvent.primaryColorStateList)
                    isVisible = true
                }

                fragment.startNumberViewModel.onStartNumberChanged(true)
            }

            is UiState.Invalid -> {
                // 409 shows the already-claimed text and 422 the invalid-number text. Any other
                // code draws nothing here and only clears validity below.
                when (state.code) {
                    409 -> {
                        binding.tvTitle.setText(R.string.profile_setup_start_number_already_claimed_title)
                        binding.startNumberLayout.tvDescription.setText(R.string.profile_setup_start_number_already_claimed_description)
                        binding.startNumberLayout.statusIcon.isVisible = false

                        // Sets submitRequested to true so that its observers react to the rejected
                        // number.
                        fragment.startNumberViewModel.validateStartNumber()
                    }

                    422 -> {
                        binding.tvTitle.setText(R.string.profile_setup_start_number_invalid_title)
                        binding.startNumberLayout.tvDescription.setText(R.string.profile_start_number_description)
                        binding.startNumberLayout.statusIcon.isVisible = false

                        fragment.startNumberViewModel.validateStartNumber()
                    }
                }

                // This runs after the inner branch, so every Invalid state ends with the start
                // number marked not valid.
                fragment.startNumberViewModel.onStartNumberChanged(false)
            }
        }
    }
}
