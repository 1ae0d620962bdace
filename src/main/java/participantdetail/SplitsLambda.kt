/*
 * Forwards a list of splits to the fragment's placeholder adapter.
 */
package participantdetail

import androidx.camera.camera2.internal.h_2
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment

internal class SplitsLambdaImpl(private val fragment: ParticipantDetailAfterFragment):
    (Any) -> Unit {
    override fun invoke(value: Any) {
        // A value that is not a List makes the cast throw. The same list is passed both directly
        // and inside the second argument.
        val splits = value as List<*>
        fragment.placeholderAdapter.submitSplits(splits, h_2(fragment, 29, splits))
    }
}
