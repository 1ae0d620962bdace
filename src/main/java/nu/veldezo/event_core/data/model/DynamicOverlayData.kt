/*
 * Describes the share overlays offered to a participant. Each variant carries a button label
 * resource, the navigation action that the button triggers, and a way to build the overlay view
 * from participant data. Callers show buttonTextRes, call getNavDirections when the button is
 * tapped and call getOverlayView to render the overlay. Both variants are stateless singletons.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R
import com.mylaps.eventapp.westminster.databinding.OverlaySelfieBinding
import com.mylaps.eventapp.westminster.databinding.OverlaySelfieJuichmomentBinding
import app.imageloader.ActionGlobalShareResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

@Keep
sealed class DynamicOverlayData(@StringRes val buttonTextRes: Int) {
    abstract fun getNavDirections(participant: Participant): NavDirections

    abstract fun getOverlayView(context: Context, participant: Participant): View

    object TracxOverlay : DynamicOverlayData(R.string.general_share_result) {
        override fun getNavDirections(participant: Participant): NavDirections {
            return ActionGlobalShareResult(participant.id)
        }

        override fun getOverlayView(context: Context, participant: Participant): View {
            // Inflated without a parent, so the returned root has no layout params until the
            // caller attaches it.
            val binding = OverlaySelfieBinding.inflate(LayoutInflater.from(context))
            binding.time.text = participant.formatFinishTime()
            binding.distance.text = participant.formatDistance(context)
            // If the participant has no race, the second placeholder gets an empty string.
            binding.text.text = context.getString(
                R.string.dynamic_overlay_title, participant.fullName, participant.race?.name ?: ""
            )
            return binding.root
        }
    }

    object JuichmomentOverlay : DynamicOverlayData(R.string.general_juichmoment) {
        override fun getNavDirections(participant: Participant): NavDirections {
            // Participants without a linked profile are asked to create one first
            return if (participant.isLinkedParticipant) {
                ActionOnlyNavDirections(R.id.action_global_selfie)
            } else {
                ActionOnlyNavDirections(R.id.action_global_selfieCreateProfileBottomSheetFragment)
            }
        }

        override fun getOverlayView(context: Context, participant: Participant): View {
            val binding = OverlaySelfieJuichmomentBinding.inflate(LayoutInflater.from(context))
            // A null finish time shows as 00:00:00, giving for example "00:00:00 - " followed by
            // the formatted distance.
            binding.time.text = (participant.formatFinishTime() ?: "00:00:00") +
                " - " + participant.formatDistance(context)
            // Only the first name appears on this overlay, unlike the full name used by
            // TracxOverlay.
            binding.text.text = participant.firstName
            return binding.root
        }
    }
}
