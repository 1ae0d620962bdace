/*
 * Orders participants ascending by state.order; compareValues sorts a null order before any value.
 */
package app.tracking

import nu.veldezo.event_core.data.model.Participant

class ParticipantOrderComparator : Comparator<Participant> {
    override fun compare(p0: Participant, p1: Participant): Int {
        return compareValues(p0.state.order, p1.state.order)
    }
}
