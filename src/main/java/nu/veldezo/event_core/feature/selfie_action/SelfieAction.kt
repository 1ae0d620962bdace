/*
 * Lists the actions offered on a selfie, each pairing a drawable icon with a string title, and
 * shown in the order they are declared.
 */
package nu.veldezo.event_core.feature.selfie_action

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mylaps.eventapp.westminster.R

enum class SelfieAction(@DrawableRes val iconRes: Int, @StringRes val titleRes: Int) {
    SHARE(R.drawable.ic_participants, R.string.selfie_action_share),
    REMOVE(R.drawable.ic_trash, R.string.selfie_action_remove),
    NEW(R.drawable.ic_camera, R.string.selfie_action_new_selfie),
}
