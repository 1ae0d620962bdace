package app.valtebex

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import com.mylaps.eventapp.westminster.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.feature.pincode.ValteBexFragment
import nu.veldezo.event_core.feature.pincode.ValteBexViewModel

class PinDotsUpdater(
    private val fragment: ValteBexFragment
) : (String) -> Unit {

    override fun invoke(input: String) {
        // Entered PIN length
        val length = input.length

        val binding = fragment.binding
        val container = binding.pinDots.container as LinearLayout

        for (i in 0 until container.childCount) {
            val dot = container.getChildAt(i) as? ImageView ?: continue

            // Set filled or empty indicator drawables
            if (i in 0 until length) {
                dot.setImageResource(R.drawable.pin_input_filled)
            } else {
                dot.setImageResource(R.drawable.pin_input_empty)
            }
        }

        // Check if entered code should be handled

        // All numbers were entered
        val validLength = input.length == 4

        if (validLength) {
            val viewModel: ValteBexViewModel = fragment.viewModel

            // Participant must be valid
            val validParticipant = viewModel.participant.value != null

            // PIN from the view model must have all four digits
            val pinFromViewModel = viewModel.pinCode.value
            val pinFromViewModelNotEmpty = pinFromViewModel?.length == 4

            // Run entered code handler if requirements are met
            if (validParticipant && pinFromViewModelNotEmpty) {
                viewModel.viewModelScope.launch {
                    viewModel.handleEnteredCodeSuspend(input)
                }
            }
        }
    }
}
