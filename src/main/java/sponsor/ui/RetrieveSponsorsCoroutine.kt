/*
 * Suspends while apiCall wraps the repository's sponsor fetch, then reads the outcome through
 * dataOrNull.
 */
package sponsor.ui

import app.ext.apiCall
import app.ext.dataOrNull
import app.repository.coroutines.retrieveSponsors
import nu.veldezo.event_core.feature.sponsor.SponsorViewModel

suspend fun SponsorViewModel.retrieveSponsors() {
    val result = apiCall { repository.retrieveSponsors() }
    result.dataOrNull()
}
