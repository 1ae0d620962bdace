/*
 * Relays each sponsor tap unchanged to the wrapped listener function.
 */
package sponsor.ui

import nu.veldezo.event_core.data.model.Sponsor

class SponsorClickForwarder(val listener: (Sponsor) -> Unit) : (Sponsor) -> Unit {

    override fun invoke(sponsor: Sponsor) {
        listener(sponsor)
    }
}
