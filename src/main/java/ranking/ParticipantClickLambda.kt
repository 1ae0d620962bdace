/*
 * Turns a clicked list position into its Participant and passes it to the adapter's click
 * callback.
 */
package ranking

import nu.veldezo.event_core.data.model.Participant

class ParticipantClickLambda(private val adapter: ParticipantAdapter) : (Any?) -> Unit {
    override fun invoke(position: Any?) {
        // Any Number is accepted and truncated to Int before indexing.
        adapter.onParticipantClick.invoke(adapter.currentList[(position as Number).toInt()] as Participant)
    }
}
